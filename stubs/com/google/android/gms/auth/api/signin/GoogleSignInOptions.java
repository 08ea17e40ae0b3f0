// Stand-in for Google Sign-In's options and their builder. The stand-in client needs no options,
// so the web client id is taken and not kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default options for Play Games sign-in. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /** Asks for a server auth code for this web client id. */
        public Builder requestServerAuthCode(String clientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
