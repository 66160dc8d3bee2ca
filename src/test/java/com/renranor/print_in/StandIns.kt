package com.renranor.print_in

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Shadows.shadowOf
import standin.SupabaseServer

/** Empties the stand-in stores, signs out and starts the Supabase stand-in; returns its URL. */
fun resetStandIns(): String {
    FirebaseFirestore.getInstance().clearPersistence()
    FirebaseDatabase.getInstance().getReference("").setValue(null)
    FirebaseAuth.getInstance().signOut()
    return SupabaseServer.start()
}

/** Runs the main looper until work done on other threads has come back to it. */
fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
