// Stand-in for Firebase Auth's user collision: the credential belongs to another user.
package com.google.firebase.auth;

public class n_2 extends Exception {
    private final String errorCode;

    n_2(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** The error code. */
    public String a() {
        return errorCode;
    }
}
