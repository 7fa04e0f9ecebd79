// A stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads SDK), because ad
// serving is a service that is not run here. Loads answer "no fill", so it is never loaded and
// never shows.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {

    private final Handler handler;

    public RewardedAd(Context context, String adUnitId) {
        handler = new Handler(context.getMainLooper());
    }

    public boolean isLoaded() {
        return false;
    }

    /** No ad is served: the callback hears onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL) on the main thread. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        handler.post(() -> callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    /** Nothing has loaded, so the callback hears onRewardedAdFailedToShow(ERROR_CODE_NOT_READY). */
    public void show(Activity activity, RewardedAdCallback callback) {
        handler.post(() -> callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_NOT_READY));
    }
}
