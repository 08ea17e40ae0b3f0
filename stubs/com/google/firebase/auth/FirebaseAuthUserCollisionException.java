// Stand-in for Firebase Auth's user collision: the credential belongs to another user.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
    private final String errorCode;

    FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** The error code. */
    public String getErrorCode() {
        return errorCode;
    }
}
