// Stand-in for a Firebase Auth credential of the Play Games provider.
package com.google.firebase.auth;

public class b_2 {
    static final String PROVIDER = "playgames.google.com";

    /** The Play Games account that the server auth code names. */
    final String account;

    b_2(String account) {
        this.account = account;
    }
}
