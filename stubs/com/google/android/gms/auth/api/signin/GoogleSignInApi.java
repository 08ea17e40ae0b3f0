// Stand-in for Google Sign-In's API, which reads the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    /** The data names the chosen account under "account"; none is a cancel (12501, no message). */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra("account");
        if (name == null) return new GoogleSignInResult(null, new Status(12501, null));
        GoogleSignInAccount account = new GoogleSignInAccount(name);
        GoogleSignIn.lastSignedIn = account;
        return new GoogleSignInResult(account, new Status(0, null));
    }
}
