// Stand-in for Firebase Auth's Play Games provider.
package com.google.firebase.auth;

public class e0_2 {
    /** The credential for a Play Games server auth code. */
    public static b_2 a(String serverAuthCode) {
        return new b_2(serverAuthCode);
    }
}
