// A stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK), because ad serving
// is a service that is not run here. Ad events are no-ops unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
