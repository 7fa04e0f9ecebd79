/*
 * Ad listener bound to the main activity that makes the activity's adView visible once an ad has
 * loaded.
 */
package com.melridor.remindme;

import android.view.View;

class AdLoadedMainListener extends com.google.android.gms.ads.AdListener {

    final MainActivity activity;

    AdLoadedMainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Visibility changes only on a successful load, so a failed load leaves adView's
        // visibility as it was.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
