// Stand-in for Firebase Auth's Play Games provider.
package com.google.firebase.auth;

public class PlayGamesAuthProvider {
    /** The credential for a Play Games server auth code. */
    public static AuthCredential getCredential(String serverAuthCode) {
        return new AuthCredential(serverAuthCode);
    }
}
