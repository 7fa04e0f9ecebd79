// A stand-in for com.google.android.play.core.review.ReviewInfo (Play in-app review), because the
// served review library needs the Play Store app's service. It carries nothing: no store to ask.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
