// Stand-in for the Play Games client, a sign-in service that is not rebuilt here: it has no
// pop-ups to show.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {
    /** Sets the view that pop-ups show over. */
    public void setViewForPopups(View view) {
    }
}
