// Stand-in for a Firebase Auth credential of the Play Games provider.
package com.google.firebase.auth;

public class AuthCredential {
    static final String PROVIDER = "playgames.google.com";

    /** The Play Games account that the server auth code names. */
    final String account;

    AuthCredential(String account) {
        this.account = account;
    }
}
