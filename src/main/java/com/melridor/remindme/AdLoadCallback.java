/*
 * Receives the rewarded-ad load result for SettingsActivity. On success it shows the ad only if
 * the user already asked to watch one. On failure it tells the user to try later and drops the ad.
 */
package com.melridor.remindme;

import android.widget.Toast;

class AdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    final SettingsActivity activity;

    AdLoadCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedAdLoaded() {
        if (activity.showRewardedAdWhenLoaded) {
            activity.rewardedAd.show(activity, activity.rewardedAdCallback);
        }
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
        // A null ad makes AdShowClickListener answer later taps with the try-later message instead
        // of waiting.
        activity.rewardedAd = null;
    }
}
