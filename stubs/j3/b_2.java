// Stand-in for the Play Games client, a sign-in service that is not rebuilt here: it has no
// pop-ups to show.
package j3;

import android.content.Context;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class b_2 {
    public static b_2 a(Context context, GoogleSignInAccount account) {
        return new b_2();
    }

    /** Sets the view that pop-ups show over. */
    public void s(View view) {
    }
}
