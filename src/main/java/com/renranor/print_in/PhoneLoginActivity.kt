/*
 * Collects a phone number for the signed-in user and saves it on that user's users document in
 * Firestore, then moves on to SelectionActivity. onCreate first skips straight ahead when the
 * Firebase user already has a phone number. Otherwise the button normalizes the typed number and
 * hands it to savePhoneToFirestore, which merges it into users/{uid}. Navigation happens only
 * after that write succeeds.
 */
package com.renranor.print_in

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class PhoneLoginActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore

    lateinit var phoneInput: TextInputEditText
    private lateinit var sendOtpBtn: MaterialButton
    private var backButton: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        phoneInput = findViewById(R.id.phoneInput)
        sendOtpBtn = findViewById(R.id.sendOtpBtn)


        // Skip phone entry when the user already has a phone number

        val user = FirebaseAuth.getInstance().currentUser

        // A null user also counts as needing a phone, so the screen stays; saving then stops with
        // "User not logged in".
        if (user?.phoneNumber.isNullOrEmpty()) {
            // 👇 Phone login is needed
        } else {
            goToMainActivity()
            // Returning here leaves the button unwired, since this activity is already finishing.
            return
        }




        sendOtpBtn.setOnClickListener {
            val rawPhone = phoneInput.text.toString()
            val phone = normalizePhone(rawPhone)

            if (phone == null) {
                phoneInput.error = "Enter a valid phone number"
                return@setOnClickListener
            }

            // ✅ Save phone to Firestore
            savePhoneToFirestore(phone)
        }
    }

    /**
     * Same extras as goToMainActivity, but it targets LoginActivity and keeps the existing back
     * stack, finishing only this activity.
     */
    private fun goBackActivity() {
        val currentUser = auth.currentUser
        if (currentUser != null) {
            val intent = Intent(this, LoginActivity::class.java)

            intent.putExtra("USER_ID", currentUser.uid)
            intent.putExtra("USER_NAME", currentUser.displayName ?: "Guest")
            intent.putExtra("USER_PHOTO", currentUser.photoUrl?.toString() ?: "")
            startActivity(intent)
            finish()
        }
    }

    /**
     * Passes the uid, the display name (or "Guest") and the photo URL (or an empty string).
     * NEW_TASK with CLEAR_TASK empties the task so Back leaves the app instead of returning here.
     * Nothing happens if no user is signed in.
     */
    private fun goToMainActivity() {
        val currentUser = auth.currentUser
        if (currentUser != null) {
            val intent = Intent(this, SelectionActivity::class.java)
            intent.putExtra("USER_ID", currentUser.uid)
            intent.putExtra("USER_NAME", currentUser.displayName ?: "Guest")
            intent.putExtra("USER_PHOTO", currentUser.photoUrl?.toString() ?: "")
            // ✅ Add these flags to clear history and start fresh
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * After stripping whitespace, only two shapes pass: a 14-character "+8801" number kept as is,
     * or an 11-character "01" number whose leading 0 becomes "+880". For example "017 1234 5678"
     * becomes "01712345678", then "+8801712345678". Anything else, including empty input, gives
     * null. The characters after the prefix are not checked to be digits.
     */
    fun normalizePhone(raw: String): String? {
        // 🔥 Remove ALL whitespace (spaces, tabs, line breaks)
        val p = raw.replace("\\s".toRegex(), "")

        return when {
            // Already international format: +8801XXXXXXXXX
            p.startsWith("+8801") && p.length == 14 -> p

            // Local format: 01XXXXXXXXX
            p.startsWith("01") && p.length == 11 ->
                "+880${p.substring(1)}"

            else -> null
        }
    }


    fun savePhoneToFirestore(phone: String) {
        val user = auth.currentUser ?: run {
            Toast.makeText(this, "User not logged in", Toast.LENGTH_SHORT).show()
            return
        }

        // SetOptions.merge() writes only phoneNumber, leaving other fields of users/{uid} intact,
        // and creates the document if it does not exist.
        firestore.collection("users")
            .document(user.uid)
            .set(mapOf("phoneNumber" to phone), SetOptions.merge())
            .addOnSuccessListener {
                Toast.makeText(this, "Phone saved successfully", Toast.LENGTH_SHORT).show()
                goToMainActivity()

            }
            .addOnFailureListener { e ->
                Toast.makeText(
                    this,
                    "Failed to save phone: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                // ❌ NEVER navigate here
            }
    }


}
