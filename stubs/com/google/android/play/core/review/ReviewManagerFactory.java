// A stand-in for com.google.android.play.core.review.ReviewManagerFactory (Play in-app review),
// because the served review library needs the Play Store app's service on the device. Its manager
// grants every request and runs the review flow without showing anything: the flow succeeds
// unless the activity is finishing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>(true, new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Task<>(!activity.isFinishing(), null);
            }
        };
    }
}
