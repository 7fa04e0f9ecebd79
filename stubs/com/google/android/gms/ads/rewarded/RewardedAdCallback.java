// A stand-in for com.google.android.gms.ads.rewarded.RewardedAdCallback (Google Mobile Ads SDK),
// because ad serving is a service that is not run here.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    /** The show error given when no ad has loaded. */
    public static final int ERROR_CODE_NOT_READY = 2;

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onRewardedAdClosed() {
    }
}
