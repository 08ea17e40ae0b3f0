// Stand-in for Firebase Auth's sign-in result.
package com.google.firebase.auth;

public class AuthResult {
    private final q_2 user;

    AuthResult(q_2 user) {
        this.user = user;
    }

    /** The signed-in user. */
    public q_2 U0() {
        return user;
    }
}
