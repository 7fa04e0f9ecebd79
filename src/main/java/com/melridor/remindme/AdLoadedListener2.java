package com.melridor.remindme;

import android.view.View;

class AdLoadedListener2 extends com.google.android.gms.ads.AdListener {

    final MainActivity activity;

    AdLoadedListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }
}
