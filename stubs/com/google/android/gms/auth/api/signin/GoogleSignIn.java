// Stand-in for Google Sign-In's entry point, a sign-in service that is not rebuilt here: it keeps,
// in memory, the account signed in last, for silent sign-in until sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    /** The account signed in last, or null after sign-out. */
    public static GoogleSignInAccount lastSignedIn;

    /**
     * The options are ignored here; Play services clients use them.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
