// Stand-in for a Google Sign-In account. In this stand-in the server auth code names the account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    /** The account id. */
    public String getId() {
        return id;
    }

    /** The server auth code that a Play Games credential is made from. */
    public String getServerAuthCode() {
        return id;
    }
}
