// Stand-in for Google Sign-In's result.
package r2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    private final GoogleSignInAccount account;
    private final Status status;

    public b_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** Whether sign-in succeeded. */
    public boolean b() {
        return account != null;
    }

    /** The account. */
    public GoogleSignInAccount a() {
        return account;
    }

    /** The status. */
    public Status Q0() {
        return status;
    }
}
