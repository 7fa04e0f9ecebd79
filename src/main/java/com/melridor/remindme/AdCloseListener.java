/*
 * Ends the alarm editor when its interstitial ad is closed; a finished ad load needs no action
 * here.
 */
package com.melridor.remindme;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final AddAlarmActivity activity;

    AdCloseListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Finish the activity
        activity.finish();
    }

    @Override
    public void onAdLoaded() {
    }
}
