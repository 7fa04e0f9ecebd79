package com.melridor.remindme;

import com.melridor.remindme.util.ResultCallback;

/**
 * Told when the upgrade prompt is declined: shows the activity's interstitial ad.
 */
class ManageErrorHandler extends ResultCallback {

    final ManageActivity activity;

    ManageErrorHandler(ManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
