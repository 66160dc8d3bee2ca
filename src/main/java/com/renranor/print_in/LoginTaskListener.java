/*
 * Carries LoginActivity's Google and anonymous sign-in steps. On the Google path, onActivityResult
 * turns the launcher result into an account task, and onComplete's default case reads the ID token
 * and calls firebaseAuthWithGoogle. Types 1 and 2 then finish the Firebase sign-in: they write the
 * user document with merge and go on to fetchUserDataAndProceed. Each early exit clears the
 * loading state and shows a toast, except when no current user is found.
 */
package com.renranor.print_in;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;

/**
 * Only onComplete reads type: 1 and 2 have their own callbacks, and any other value, 0 included,
 * reads the Google account from the sign-in result. onActivityResult and onFailure each go to one callback
 * regardless of type.
 */
public final class LoginTaskListener implements ActivityResultCallback, OnCompleteListener, OnFailureListener {
    public final int type;
    public final LoginActivity activity;

    public LoginTaskListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // obj must be an ActivityResult, or the cast throws ClassCastException.
        ActivityResult result = (ActivityResult) obj;
        // Only RESULT_OK with a non-null Intent goes on; any other result is treated as a
        // cancelled sign-in.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // A fresh type-0 listener is used because this instance may carry type 1 or 2, and
            // onComplete would then take the account task down the wrong branch.
            new LoginTaskListener(this.activity, 0).onComplete(GoogleSignIn.getSignedInAccountFromIntent(result.getData()));
            return;
        }
        this.activity.showLoading(false);
        Toast.makeText(this.activity, "Sign in cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(Exception e) {
        this.activity.showLoading(false);
        Log.e(LoginActivity.TAG, "Google sign in failed", e);
        Toast.makeText(this.activity, "Google sign in failed", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            case 1:
            case 2: {
                // 1 completes the anonymous sign-in and 2 the Google credential sign-in. Both write
                // the user document, differing only in the profile fields, and a failed write still
                // goes on to the fetch.
                boolean anonymous = this.type == 1;
                // Loading is cleared before the success check, so both outcomes clear it; the
                // later write and fetch run without it.
                this.activity.showLoading(false);
                if (!task.isSuccessful()) {
                    // If getException returns null, the toast text ends with the word null.
                    String message = task.getException() == null ? null : task.getException().getMessage();
                    Toast.makeText(this.activity, (anonymous ? "Anonymous auth failed: " : "Auth failed: ") + message, Toast.LENGTH_LONG).show();
                    return;
                }
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // A successful task with no current user stops here with no message; loading is
                // already cleared.
                if (user == null) return;
                HashMap<String, Object> userDoc = new HashMap<>();
                userDoc.put("uid", user.getUid());
                userDoc.put("username", anonymous ? "Anonymous User" : (user.getDisplayName() != null ? user.getDisplayName() : "Google User"));
                // Both paths store the phone held on the activity, using an empty string when
                // there is none, so the field is always written.
                userDoc.put("phoneNumber", this.activity.getTempPhone() != null ? this.activity.getTempPhone() : "");
                userDoc.put("email", anonymous || user.getEmail() == null ? "" : user.getEmail());
                userDoc.put("photoUrl", anonymous || user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString());
                userDoc.put("createdAt", Timestamp.now());
                userDoc.put("isAnonymous", anonymous);
                userDoc.put("authMethod", anonymous ? "anonymous" : "google");
                // SetOptions.merge writes only the fields in this map and leaves any other fields
                // of an existing user document as they are.
                FirebaseFirestore.getInstance().collection("users").document(user.getUid()).set(userDoc, SetOptions.merge())
                        .addOnSuccessListener(unused -> this.activity.fetchUserDataAndProceed(user.getUid()))
                        .addOnFailureListener(new LoginFailureHandler(this.activity, user, anonymous ? 0 : 1));
                return;
            }
            default:
                try {
                    Task<GoogleSignInAccount> accountTask = task;
                    // getResult(ApiException.class) rethrows an ApiException, which goes to
                    // onFailure; a failure of any other type is not caught here.
                    GoogleSignInAccount account = accountTask.getResult(ApiException.class);
                    // Firebase needs the ID token, so a null account or a null token ends the flow
                    // with a toast.
                    if (account != null && account.getIdToken() != null) {
                        this.activity.firebaseAuthWithGoogle(account.getIdToken());
                        return;
                    }
                    this.activity.showLoading(false);
                    Toast.makeText(this.activity, "No ID token", Toast.LENGTH_LONG).show();
                } catch (ApiException e) {
                    onFailure(e);
                }
                return;
        }
    }
}
