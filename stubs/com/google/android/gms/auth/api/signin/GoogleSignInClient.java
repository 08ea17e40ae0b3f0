// Stand-in for Google Sign-In's client. The sign-in screen is answered through the activity
// result, whose data names the chosen account (see GoogleSignInApi).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** Silent sign-in with the account signed in last; fails with code 4 (sign-in required). */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastSignedIn;
        if (account == null) return Tasks.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
        return Tasks.forResult(account);
    }

    /** The sign-in screen. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Signs out: silent sign-in fails until the next interactive one. */
    public Task<Void> signOut() {
        GoogleSignIn.lastSignedIn = null;
        return Tasks.forResult(null);
    }
}
