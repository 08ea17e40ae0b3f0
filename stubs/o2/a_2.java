// Stand-in for Google Sign-In's API entry that reads the sign-in screen's result.
package o2;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class a_2 {
    public static final a_2 f = new a_2();

    /** The data names the chosen account under "account"; none is a cancel (12501, no message). */
    public r2.b_2 a(Intent data) {
        String name = data == null ? null : data.getStringExtra("account");
        if (name == null) return new r2.b_2(null, new Status(12501, null));
        GoogleSignInAccount account = new GoogleSignInAccount(name);
        com.google.android.gms.auth.api.signin.a_2.lastSignedIn = account;
        return new r2.b_2(account, new Status(0, null));
    }
}
