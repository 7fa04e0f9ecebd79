package com.melridor.remindme;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ManageAdListener extends AdListener {

    final ManageActivity activity;

    ManageAdListener(ManageActivity activity) {
        this.activity = activity;
    }

    /**
     * The banner becomes visible only from this callback, after the base handling runs.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Make banner visible
        activity.adView.setVisibility(View.VISIBLE);
    }
}
