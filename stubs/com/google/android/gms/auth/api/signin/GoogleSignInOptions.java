// Stand-in for Google Sign-In's options and their builder. The stand-in client needs no options,
// so the web client id is taken and not kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default options for Play Games sign-in. */
    public static final GoogleSignInOptions y = new GoogleSignInOptions();

    public static class a_2 {
        public a_2(GoogleSignInOptions options) {
        }

        /** Asks for a server auth code for this web client id. */
        public a_2 e(String clientId) {
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
