/*
 * Runs sign-in for the app. A valid phone number is saved in tempPhone, then Google sign-in runs
 * through the result launcher, and its ID token is exchanged for a Firebase credential. A second
 * button signs in anonymously instead. Both paths write a user document to Firestore and then call
 * fetchUserDataAndProceed, which reads the profile back and starts SelectionActivity with the
 * user's id, name, phone and photo as extras. The loading overlay is shown while a Firebase or
 * Firestore call is pending and hidden when it completes.
 */
package com.renranor.print_in

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class LoginActivity : AppCompatActivity() {

    companion object {
        const val TAG = "LoginActivity"
    }

    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore
    lateinit var googleSignInClient: GoogleSignInClient

    private lateinit var phoneInputLayout: TextInputLayout
    private lateinit var phoneEditText: TextInputEditText
    private lateinit var loginButton: MaterialButton
    private lateinit var googleLoginButton: MaterialButton   // starts anonymous sign-in
    private lateinit var loadingOverlay: FrameLayout

    /**
     * Set only by signInWithPhone after validation passes. Both sign-in paths copy it into the
     * document's phoneNumber field, and null becomes "".
     */
    var tempPhone: String? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * AndroidX requires. signInWithGoogle showed the overlay, so every failure branch here hides
     * it again.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult rethrows a failed sign-in as ApiException, which the catch below
                    // handles.
                    val account = task.getResult(ApiException::class.java)
                    account?.idToken?.let {
                        firebaseAuthWithGoogle(it)
                    } ?: run {
                        showLoading(false)
                        Toast.makeText(this, "No ID token", Toast.LENGTH_LONG).show()
                    }
                } catch (e: ApiException) {
                    showLoading(false)
                    Log.e(TAG, "Google sign in failed", e)
                    Toast.makeText(this, "Google sign in failed", Toast.LENGTH_LONG).show()
                }
            } else {
                showLoading(false)
                Toast.makeText(this, "Sign in cancelled", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        actionBar?.hide()
        setContentView(R.layout.activity_login)

        initializeViews()

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // If a Firebase session already exists, the activity goes straight to reading the profile.
        // The button listeners below are still attached.
        auth.currentUser?.let {
            Log.d(TAG, "User already logged in: ${it.uid}")
            fetchUserDataAndProceed(it.uid)
        }

        loginButton.setOnClickListener { signInWithPhone() }
        // This button starts anonymous sign-in. Google sign-in is reached only through loginButton
        // after the phone number passes validation.
        googleLoginButton.setOnClickListener { signInAnonymously() }
    }

    private fun initializeViews() {
        phoneInputLayout = findViewById(R.id.phoneInputLayout)
        phoneEditText = findViewById(R.id.phoneEditText)
        loginButton = findViewById(R.id.loginButton)
        googleLoginButton = findViewById(R.id.googleLoginButton)
        loadingOverlay = findViewById(R.id.loadingOverlay)
    }

    fun signInAnonymously() {
        showLoading(true)
        auth.signInAnonymously()
            .addOnCompleteListener(this) { task ->
                showLoading(false)
                if (task.isSuccessful) {
                    // Relies on currentUser being set once signInAnonymously has succeeded.
                    val user = auth.currentUser!!
                    // The document is written without merge, so any existing document for this uid
                    // is replaced as a whole.
                    val userDoc = hashMapOf(
                        "uid" to user.uid,
                        "username" to "Anonymous User",
                        "phoneNumber" to (tempPhone ?: ""),
                        "email" to "",
                        "photoUrl" to "",
                        "createdAt" to Timestamp.now(),
                        "isAnonymous" to true,
                        "authMethod" to "anonymous"
                    )
                    // A failed write still proceeds. The read may then find no document, and the
                    // user goes on as "Guest" with an empty phone.
                    firestore.collection("users").document(user.uid).set(userDoc)
                        .addOnSuccessListener { fetchUserDataAndProceed(user.uid) }
                        .addOnFailureListener { fetchUserDataAndProceed(user.uid) }
                } else {
                    Toast.makeText(this, "Anonymous auth failed: ${task.exception?.message}", Toast.LENGTH_LONG).show()
                }
            }
    }

    private fun signInWithGoogle() {
        showLoading(true)
        // Launching only after signOut completes makes the account chooser offer a choice again
        // instead of reusing the cached account. The launch happens whether or not signOut
        // succeeded.
        googleSignInClient.signOut().addOnCompleteListener {
            launcher.launch(googleSignInClient.signInIntent)
        }
    }

    fun firebaseAuthWithGoogle(idToken: String) {
        // Only the ID token is used; no access token is passed.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                showLoading(false)
                if (task.isSuccessful) {
                    // If currentUser is null despite success, nothing is written and no navigation
                    // happens.
                    auth.currentUser?.let { user ->
                        val userDoc = hashMapOf(
                            "uid" to user.uid,
                            "username" to (user.displayName ?: "Google User"),
                            "phoneNumber" to (tempPhone ?: ""),
                            "email" to (user.email ?: ""),
                            "photoUrl" to (user.photoUrl?.toString() ?: ""),
                            "createdAt" to Timestamp.now(),
                            "isAnonymous" to false,
                            "authMethod" to "google"
                        )
                        // Merge keeps fields not in this map, but createdAt is in the map, so it
                        // is overwritten on every Google login.
                        firestore.collection("users").document(user.uid).set(userDoc, SetOptions.merge())
                            .addOnSuccessListener { fetchUserDataAndProceed(user.uid) }
                            .addOnFailureListener { fetchUserDataAndProceed(user.uid) }
                    }
                } else {
                    Toast.makeText(this, "Auth failed: ${task.exception?.message}", Toast.LENGTH_LONG).show()
                }
            }
    }

    fun fetchUserDataAndProceed(uid: String) {
        showLoading(true)
        // A missing document and a failed read both lead to SelectionActivity with "Guest" and an
        // empty phone.
        firestore.collection("users").document(uid).get()
            .addOnSuccessListener {
                showLoading(false)
                if (it != null && it.exists()) {
                    val userName = it.getString("username") ?: "Guest"
                    val userPhone = it.getString("phoneNumber") ?: ""
                    goToMainActivity(userName, userPhone)
                } else {
                    goToMainActivity("Guest", "")
                }
            }
            .addOnFailureListener {
                showLoading(false)
                goToMainActivity("Guest", "")
            }
    }

    private fun goToMainActivity(userName: String? = null, userPhone: String? = null) {
        // With no signed-in user this returns silently, and the login screen stays open.
        val user = auth.currentUser ?: return
        val intent = Intent(this, SelectionActivity::class.java).apply {
            putExtra("USER_ID", user.uid)
            // Callers in this class always pass a name, so the displayName fallback applies only
            // when null is passed.
            putExtra("USER_NAME", userName ?: user.displayName ?: "Guest")
            putExtra("USER_PHONE", userPhone ?: "")
            putExtra("USER_PHOTO", user.photoUrl?.toString() ?: "")
            // Clearing the task means Back from SelectionActivity does not return to this screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    fun signInWithPhone() {
        val phone = phoneEditText.text.toString().trim()
        val error = validatePhoneNumber(phone)
        if (error != null) {
            phoneInputLayout.error = error
            return
        }
        phoneInputLayout.error = null
        // Kept only in memory until one of the sign-in paths writes it to Firestore.
        tempPhone = phone
        signInWithGoogle()
    }

    private fun validatePhoneNumber(input: String): String? {
        // Spaces, hyphens and parentheses are removed, so "017-1234 5678" becomes "01712345678". A
        // leading "+" is kept and then fails the digits-only check.
        val cleaned = input.replace(Regex("[\\s\\-()]"), "")
        return when {
            cleaned.isEmpty() -> "Phone number is required"
            !cleaned.matches(Regex("^[0-9]+$")) -> "Phone number must contain only digits"
            // For "01712345678", the number starts with "01", has 11 digits and prefix "017" is in
            // the list, so it is valid. "01212345678" fails on its prefix, and "0171234567" fails
            // on length.
            !(cleaned.startsWith("01") && cleaned.length == 11 && isValidBangladeshiOperator(cleaned)) ->
                "Phone number is invalid"
            else -> null
        }
    }

    private fun isValidBangladeshiOperator(phone: String): Boolean {
        // Because of the && short-circuit, validatePhoneNumber calls this only after the length-11
        // check, so the guard matters only for other callers.
        if (phone.length < 3) return false
        val prefix = phone.substring(0, 3)
        // Only the three-character prefix is compared; the remaining digits are not checked.
        val validPrefixes = listOf("013","014","015","016","017","018","019")
        return prefix in validPrefixes
    }

    fun showLoading(show: Boolean) {
        // GONE removes the overlay from layout, so it no longer covers or blocks the form.
        loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
    }
}
