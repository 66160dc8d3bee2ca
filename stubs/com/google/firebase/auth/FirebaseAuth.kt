// A stand-in for Firebase Authentication (com.google.firebase.auth), because firebase-auth cannot be
// had here. Users are kept in memory and made from what the caller gives: an anonymous user gets a
// fresh random uid; a Google user is made from the ID token (uid from its "sub", or from the whole
// token when it is no JWT; name, email and picture from its claims); a phone user from the phone
// credential. Nothing is checked with a server. Results come as play-services Tasks.
package com.google.firebase.auth

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** Every user met so far, by the credential identity that names it, so a second sign-in finds it again. */
    private val accounts = HashMap<String, FirebaseUser>()

    fun signInAnonymously(): Task<AuthResult> =
        signIn(FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), isAnonymous = true))

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = signIn(synchronized(accounts) {
        accounts.getOrPut(credential.identity) {
            val digest = MessageDigest.getInstance("SHA-256").digest(credential.identity.toByteArray())
            FirebaseUser(digest.joinToString("") { "%02x".format(it) }.take(28)).also { credential.applyTo(it) }
        }
    })

    fun signOut() {
        currentUser = null
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> = synchronized(accounts) {
        val owner = accounts.getOrPut(credential.identity) { user }
        if (owner !== user) return Tasks.forException(Exception("This credential is already associated with a different user account."))
        credential.applyTo(user)
        user.isAnonymous = false
        Tasks.forResult(AuthResult(user))
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val uid: String, isAnonymous: Boolean = false) {
    var displayName: String? = null
        internal set
    var email: String? = null
        internal set
    var photoUrl: Uri? = null
        internal set
    var phoneNumber: String? = null
        internal set
    var isAnonymous = isAnonymous
        internal set

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.getInstance().link(this, credential)
}

class AuthResult internal constructor(val user: FirebaseUser?)

abstract class AuthCredential internal constructor() {
    internal abstract val identity: String
    internal abstract fun applyTo(user: FirebaseUser)
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}

class GoogleAuthCredential internal constructor(val idToken: String?, val accessToken: String?) : AuthCredential() {
    /** The claims of a JWT ID token (header.payload.signature), or null for any other string. */
    private val claims = runCatching { JSONObject(String(Base64.getUrlDecoder().decode(idToken!!.split('.')[1]))) }.getOrNull()

    private fun claim(name: String) = claims?.optString(name)?.ifEmpty { null }

    override val identity get() = "google.com:" + (claim("sub") ?: idToken ?: accessToken)

    override fun applyTo(user: FirebaseUser) {
        claim("name")?.let { user.displayName = it }
        claim("email")?.let { user.email = it }
        claim("picture")?.let { user.photoUrl = Uri.parse(it) }
    }
}

object PhoneAuthProvider {
    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
}

/**
 * No SMS is sent here, so the code is taken as given, and the verification id is the phone number
 * the code was sent to: it names the user and becomes its phoneNumber.
 */
class PhoneAuthCredential internal constructor(private val verificationId: String, val smsCode: String?) : AuthCredential(), Parcelable {
    override val identity get() = "phone:$verificationId"

    override fun applyTo(user: FirebaseUser) {
        user.phoneNumber = verificationId
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(verificationId)
        dest.writeString(smsCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneAuthCredential> {
            override fun createFromParcel(source: Parcel) = PhoneAuthCredential(source.readString()!!, source.readString())
            override fun newArray(size: Int) = arrayOfNulls<PhoneAuthCredential>(size)
        }
    }
}
