// Stand-in for Google Sign-In's options and their builder.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default options for Play Games sign-in. */
    public static final GoogleSignInOptions y = new GoogleSignInOptions(null);

    final String serverClientId;

    GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static class a_2 {
        private String serverClientId;

        public a_2(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        /** Asks for a server auth code for this web client id. */
        public a_2 e(String clientId) {
            serverClientId = clientId;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
