// Stand-in for Play Core's review manager, a plain stand-in of the store: a request gives a
// ReviewInfo and the launched flow completes.
package s4;

import android.app.Activity;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;

import v4.e_2;

public class b_2 {
    /** Requests a review flow. */
    public e_2 b() {
        return new e_2(Tasks.forResult(new ReviewInfo()));
    }

    /** Launches the review flow. */
    public e_2 a(Activity activity, ReviewInfo reviewInfo) {
        return new e_2(Tasks.forResult(null));
    }
}
