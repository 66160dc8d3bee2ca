package com.renranor.print_in

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Lists the signed-in user's print jobs. A job is saved in the collection named after its printer
 * id, so the jobs read are those at the printer chosen in this session, newest first.
 */
class HistoryActivity : AppCompatActivity() {

    private lateinit var historyList: ListView
    private lateinit var emptyHistoryText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        historyList = findViewById(R.id.historyList)
        emptyHistoryText = findViewById(R.id.emptyHistoryText)

        val userId = FirebaseAuth.getInstance().currentUser?.uid
        val printerId = SelectionActivity.sessionPrinterId
        if (userId == null || printerId == null) {
            showJobs(emptyList())
            return
        }

        FirebaseFirestore.getInstance().collection(printerId)
            .whereEqualTo("userId", userId)
            .get()
            .addOnSuccessListener { jobs ->
                // createdAt is "yyyy-MM-dd HH:mm:ss", so sorting the text sorts by time.
                showJobs(jobs.documents.sortedByDescending { it.getString("createdAt") }.map { job ->
                    "${job.getString("createdAt")}\n" +
                            "${job.get("documentCount")} document(s) · ৳${"%.2f".format(job.getDouble("totalCost") ?: 0.0)} · ${job.getString("status")}"
                })
            }
            .addOnFailureListener {
                showJobs(emptyList())
            }
    }

    private fun showJobs(rows: List<String>) {
        historyList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        emptyHistoryText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }
}
