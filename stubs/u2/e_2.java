// Stand-in for Google Play services' availability check. This device always has the services.
package u2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 n() {
        return INSTANCE;
    }

    /** Availability status: 0 means the services are present. */
    public int g(Context context) {
        return 0;
    }

    /** Whether the user can fix the status: missing (1), update required (2) or disabled (3). */
    public boolean j(int status) {
        return status >= 1 && status <= 3;
    }

    /** Makes the services available; they already are. */
    public Task<Void> o(Activity activity) {
        return Tasks.forResult(null);
    }
}
