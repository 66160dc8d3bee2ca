/*
 * Completes phone sign-in by turning a PhoneAuthCredential into a Firebase session. The credential
 * comes either from the launching intent or from a typed code plus the verificationId extra.
 * signInOrLink links it onto an anonymous session or signs in normally. On success goToHome clears
 * the task and opens LoginActivity; on failure a toast is shown and the screen stays.
 */
package com.renranor.print_in

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

class OtpVerifyActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    lateinit var otpInput: TextInputEditText
    private lateinit var verifyBtn: MaterialButton

    /**
     * Read from the intent's "verificationId" extra; while it is null, every typed code is
     * rejected.
     */
    var verificationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_verify)

        auth = FirebaseAuth.getInstance()
        otpInput = findViewById(R.id.otpInput)
        verifyBtn = findViewById(R.id.verifyOtpBtn)

        verificationId = intent.getStringExtra("verificationId")

        val autoCredential =
            intent.getParcelableExtra<PhoneAuthCredential>("autoCredential")

        // A ready credential in the intent is used at once, with no button press; the button stays
        // usable afterwards.
        autoCredential?.let {
            signInOrLink(it)
        }

        verifyBtn.setOnClickListener {
            val code = otpInput.text.toString().trim()

            // Only the trimmed length is checked: "123456 " passes, "12345" fails, and non-digit
            // characters are not rejected here.
            if (verificationId == null || code.length != 6) {
                otpInput.error = "Invalid OTP"
                return@setOnClickListener
            }

            val credential =
                PhoneAuthProvider.getCredential(verificationId!!, code)

            signInOrLink(credential)
        }
    }

    /**
     * An anonymous user gets the credential linked, so the same uid keeps its data and gains the
     * phone. No user, or a non-anonymous one, goes through signInWithCredential. Both paths
     * navigate the same way and differ only in the fallback toast text.
     */
    fun signInOrLink(credential: PhoneAuthCredential) {
        val currentUser = auth.currentUser

        if (currentUser != null && currentUser.isAnonymous) {
            // ✅ ANON → LINK
            currentUser.linkWithCredential(credential)
                .addOnSuccessListener {
                    goToHome()
                }
                .addOnFailureListener { e ->
                    Toast.makeText(
                        this,
                        e.localizedMessage ?: "Account linking failed",
                        Toast.LENGTH_LONG
                    ).show()
                }
        } else {
            // ✅ NORMAL → SIGN IN
            auth.signInWithCredential(credential)
                .addOnSuccessListener {
                    goToHome()
                }
                .addOnFailureListener { e ->
                    Toast.makeText(
                        this,
                        e.localizedMessage ?: "Login failed",
                        Toast.LENGTH_LONG
                    ).show()
                }
        }
    }

    private fun goToHome() {
        startActivity(
            Intent(this, LoginActivity::class.java)
        )
        // finishAffinity closes this activity and those beneath it in the task, so Back cannot
        // return to the OTP screen.
        finishAffinity()
    }
}
