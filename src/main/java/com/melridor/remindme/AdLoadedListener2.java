package com.melridor.remindme;

import android.view.View;

class AdLoadedListener2 extends com.google.android.gms.ads.c_2 {

    final MainActivity activity;

    AdLoadedListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        super.d();
        activity.adView.setVisibility(View.VISIBLE);
    }
}
