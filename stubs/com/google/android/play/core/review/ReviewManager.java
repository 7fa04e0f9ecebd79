// A stand-in for com.google.android.play.core.review.ReviewManager (Play in-app review), because the
// served review library asks the Play Store app's service on the device, which is not there.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {

    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
