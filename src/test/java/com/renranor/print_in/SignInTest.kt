package com.renranor.print_in

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import org.robolectric.RuntimeEnvironment
import android.widget.EditText
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * A getter rather than a stored value, so every use asks for the instance at that moment.
     */
    private val auth get() = FirebaseAuth.getInstance()
    private fun user(uid: String) = FirebaseFirestore.getInstance().collection("users").document(uid).get().result

    @Before
    fun setUp() {
        // Signs out and empties both stores, so no test sees a current user or a users document
        // left behind by another.
        resetStandIns()
    }

    /** The next activity the screen started (not built), once its background work has come back. */
    private fun started(activity: Activity): Intent {
        // Only peeks here so the intent stays queued; the next line then takes it. If nothing
        // starts within idleUntil's default 5 s, the take returns null, and that fails at the
        // non-null return type.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** The Google sign-in intent the screen launched for a result, once the sign-out before it has completed. */
    private fun chooser(activity: Activity): Intent {
        // Same peek-then-take pattern, but for startActivityForResult. Only the intent is
        // returned; the shadow keeps the request, and receiveResult later matches the reply to it.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /**
     * The result intent Play services returns from its account chooser: the account, whose ID token
     * is a JWT as Google issues it (the FirebaseAuth stand-in reads its claims).
     */
    private fun googleResult(sub: String, name: String, email: String): Intent {
        fun part(json: JSONObject) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray())
        val idToken = part(JSONObject().put("alg", "RS256")) + "." +
            part(JSONObject().put("sub", sub).put("name", name).put("email", email)) + ".sig"
        val parcel = Parcel.obtain()
        // Writes the account's fields under the numbered ids that GoogleSignInAccount.CREATOR
        // reads back; field 3 carries the ID token and fields 4 and 5 the email and name passed
        // in.
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, "110000000000000000001", false)
        SafeParcelWriter.writeString(parcel, 3, idToken, false)
        SafeParcelWriter.writeString(parcel, 4, email, false)
        SafeParcelWriter.writeString(parcel, 5, name, false)
        // An expiry in seconds, one hour (3600 s) after now.
        SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600)
        SafeParcelWriter.writeString(parcel, 9, "obfuscated-110000000000000000001", false)
        SafeParcelWriter.writeTypedList(parcel, 10, emptyList<Scope>(), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewinds to the start; without this, createFromParcel would begin reading at the end of
        // the written data.
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        // The parcel goes back to the pool only after the account has been built from it.
        parcel.recycle()
        return Intent().putExtra("googleSignInAccount", account)
    }

    @Test
    fun loginShowsFormOrPassesSignedInUserOn() {
        // No one is signed in after setUp, so the screen must stay on the phone form.
        val form = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Lets any posted work finish before checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.phoneInputLayout).visibility)
        assertNull(shadowOf(form).nextStartedActivity)

        // An anonymous user plus a stored profile is enough for a fresh launcher to skip the form
        // and forward the profile fields as extras.
        val uid = auth.signInAnonymously().result.user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .set(mapOf("uid" to uid, "username" to "Rahim", "phoneNumber" to "01712345678"))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val next = started(login)
        assertEquals(SelectionActivity::class.java.name, next.component!!.className)
        assertEquals(uid, next.getStringExtra("USER_ID"))
        assertEquals("Rahim", next.getStringExtra("USER_NAME"))
        assertEquals("01712345678", next.getStringExtra("USER_PHONE"))
    }

    @Test
    fun phoneThenGoogleSignsInAndWritesUser() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.phoneEditText).setText("01712345678")
        click(login, R.id.loginButton)
        // RESULT_OK with the account lets the screen sign in with the token, so its uid is the
        // first 28 hex digits of SHA-256 of "google.com:google-sub-1".
        shadowOf(login).receiveResult(chooser(login), Activity.RESULT_OK, googleResult("google-sub-1", "Rahim Uddin", "rahim@mail.example"))
        val next = started(login)
        // Read after started(), once sign-in and the document write have run.
        val uid = auth.currentUser!!.uid
        val doc = user(uid)
        // The phone number comes from the form, while the email and name come from the token.
        assertEquals("01712345678", doc.getString("phoneNumber"))
        assertEquals("rahim@mail.example", doc.getString("email"))
        assertEquals("google", doc.getString("authMethod"))
        assertEquals(SelectionActivity::class.java.name, next.component!!.className)
        assertEquals(uid, next.getStringExtra("USER_ID"))
        assertEquals("Rahim Uddin", next.getStringExtra("USER_NAME"))
        assertEquals("01712345678", next.getStringExtra("USER_PHONE"))
    }

    @Test
    fun phoneIsCheckedAndCancelledGoogleSignInHidesOverlay() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val layout = login.findViewById<TextInputLayout>(R.id.phoneInputLayout)
        // One case for each check: empty, a non-digit, a wrong prefix on 11 digits, and only 10
        // digits.
        for ((phone, error) in listOf("" to "Phone number is required", "0171234567x" to "Phone number must contain only digits",
            "01212345678" to "Phone number is invalid", "0171234567" to "Phone number is invalid")) {
            login.findViewById<EditText>(R.id.phoneEditText).setText(phone)
            click(login, R.id.loginButton)
            // The input is the message, so a failure names the case that failed.
            assertEquals(phone, error, layout.error)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // No failed check may open the Google chooser.
        assertNull(shadowOf(login).nextStartedActivityForResult)

        // The space and hyphen must not count as non-digits: this input passes every check.
        login.findViewById<EditText>(R.id.phoneEditText).setText("019 1234-5678")
        click(login, R.id.loginButton)
        assertNull(layout.error)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.loadingOverlay).visibility)
        // A cancelled result with no data must undo the overlay, show a toast and leave no user
        // signed in.
        shadowOf(login).receiveResult(chooser(login), Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, login.findViewById<View>(R.id.loadingOverlay).visibility)
        assertEquals("Sign in cancelled", ShadowToast.getTextOfLatestToast())
        assertNull(auth.currentUser)
    }

    @Test
    fun guestButtonSignsInAnonymously() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The button with this id is the one expected to start guest sign-in.
        click(login, R.id.googleLoginButton)
        val next = started(login)
        val user = auth.currentUser!!
        assertEquals(true, user.isAnonymous)
        assertEquals("anonymous", user(user.uid).getString("authMethod"))
        assertEquals(SelectionActivity::class.java.name, next.component!!.className)
        assertEquals(user.uid, next.getStringExtra("USER_ID"))
        // No phone number is asked for, so only the uid and the fixed guest name are checked.
        assertEquals("Anonymous User", next.getStringExtra("USER_NAME"))
    }

    @Test
    fun phoneLoginNormalisesAndMergesPhone() {
        val uid = auth.signInAnonymously().result.user!!.uid
        // A document that already exists with only a username, to show the phone is merged in
        // rather than overwriting it.
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("username" to "Anonymous User"))
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.phoneInput).setText("017 1234 5678")
        click(screen, R.id.sendOtpBtn)
        val next = started(screen)
        // "017 1234 5678" loses its spaces, and its leading 0 is replaced by +880, giving
        // "+8801712345678".
        assertEquals("+8801712345678", user(uid).getString("phoneNumber"))
        assertEquals("Anonymous User", user(uid).getString("username"))
        assertEquals(SelectionActivity::class.java.name, next.component!!.className)
        assertEquals(uid, next.getStringExtra("USER_ID"))
        // The launcher, opened again, passes the saved number on.
        assertEquals("+8801712345678", started(Robolectric.buildActivity(LoginActivity::class.java).setup().get()).getStringExtra("USER_PHONE"))
    }

    @Test
    fun phoneLoginRejectsInvalidKeepsInternationalAndSkipsKnownPhone() {
        val uid = auth.signInAnonymously().result.user!!.uid
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val input = screen.findViewById<EditText>(R.id.phoneInput)
        input.setText("1712345678")
        click(screen, R.id.sendOtpBtn)
        shadowOf(Looper.getMainLooper()).idle()
        // Ten digits without a leading 0 or + is rejected before anything is written or started.
        assertEquals("Enter a valid phone number", input.error)
        assertNull(user(uid).data)
        assertNull(shadowOf(screen).nextStartedActivity)
        // A number already in +880 form is stored unchanged.
        input.setText("+8801812345678")
        click(screen, R.id.sendOtpBtn)
        started(screen)
        assertEquals("+8801812345678", user(uid).getString("phoneNumber"))

        auth.signInWithCredential(PhoneAuthProvider.getCredential("+8801912345678", "123456"))
        val skipped = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        assertEquals(SelectionActivity::class.java.name, started(skipped).component!!.className)
        // A user who already has a phone number goes straight to selection, and this screen
        // finishes itself.
        assertEquals(true, skipped.isFinishing)
    }

    /** The stand-in keeps each phone's user for the whole run, so each test verifies its own number. */
    private fun otpScreen(phone: String) = Robolectric.buildActivity(OtpVerifyActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OtpVerifyActivity::class.java).putExtra("verificationId", phone)).setup().get()

    @Test
    fun otpLinksPhoneToAnonymousUserAndGoesHome() {
        val uid = auth.signInAnonymously().result.user!!.uid
        val screen = otpScreen("+8801712345678")
        val code = screen.findViewById<EditText>(R.id.otpInput)
        // Five digits are refused on the screen itself with "Invalid OTP".
        code.setText("12345")
        click(screen, R.id.verifyOtpBtn)
        assertEquals("Invalid OTP", code.error)
        code.setText("123456")
        click(screen, R.id.verifyOtpBtn)
        assertEquals(LoginActivity::class.java.name, started(screen).component!!.className)
        assertEquals(uid, auth.currentUser!!.uid)
        assertEquals("+8801712345678", auth.currentUser!!.phoneNumber)
        assertFalse(auth.currentUser!!.isAnonymous)
    }

    @Test
    fun otpSignsInWhenNoUser() {
        val screen = otpScreen("+8801512345678")
        screen.findViewById<EditText>(R.id.otpInput).setText("654321")
        click(screen, R.id.verifyOtpBtn)
        assertEquals(LoginActivity::class.java.name, started(screen).component!!.className)
        // With no current user, verification signs in a new user named by the phone number.
        assertEquals("+8801512345678", auth.currentUser!!.phoneNumber)
    }
}
