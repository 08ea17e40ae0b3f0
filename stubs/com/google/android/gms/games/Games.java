// Stand-in for the Play Games entry point: the client for a signed-in account.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    /**
     * Both arguments are ignored in this stub, unlike Play Games, whose client is tied to the
     * account.
     */
    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient();
    }
}
