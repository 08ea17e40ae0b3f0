// Stand-in for Play Core's review manager, a plain stand-in of the store: a request gives a
// ReviewInfo and the launched flow completes.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    /** Requests a review flow. */
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(Tasks.forResult(new ReviewInfo()));
    }

    /** Launches the review flow. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(Tasks.forResult(null));
    }
}
