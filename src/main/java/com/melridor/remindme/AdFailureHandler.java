package com.melridor.remindme;

import com.melridor.remindme.util.ResultCallback;

/**
 * Told when the upgrade prompt is declined: shows the activity's interstitial ad.
 */
class AdFailureHandler extends ResultCallback {

    final AddAlarmActivity activity;

    AdFailureHandler(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            // No ad to close: leave the editor as AdCloseListener would.
            activity.finish();
        }
    }
}
