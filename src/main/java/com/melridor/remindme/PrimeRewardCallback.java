/*
 * Reacts to a shown rewarded ad in SettingsActivity. An earned reward extends Prime by one day. A
 * failed show clears the activity's ad. Closing the ad loads a fresh one so that the next request
 * has an ad in progress.
 */
package com.melridor.remindme;

import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;

class PrimeRewardCallback extends com.google.android.gms.ads.rewarded.RewardedAdCallback {

    final SettingsActivity activity;

    PrimeRewardCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Grant one more day of Prime
        RemindMe.extendPrime(1);
        Toast.makeText(activity, "Congratulations! Enjoy one more day of Prime.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
        // Null routes the next tap in AdShowClickListener to the try-later message.
        activity.rewardedAd = null;
    }

    @Override
    public void onRewardedAdClosed() {
        // Replacing the used ad here means every close starts a new load through the activity.
        activity.rewardedAd = activity.loadRewardedAd();
    }
}
