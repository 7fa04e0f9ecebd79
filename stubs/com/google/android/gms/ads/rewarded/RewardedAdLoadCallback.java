// A stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (Google Mobile Ads
// SDK), because ad serving is a service that is not run here.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
