// Stand-in for Google Sign-In's result.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** Whether sign-in succeeded. */
    public boolean isSuccess() {
        // Judged here by the account; the library checks the status.
        return account != null;
    }

    /** The account. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /** The status. */
    public Status getStatus() {
        return status;
    }
}
