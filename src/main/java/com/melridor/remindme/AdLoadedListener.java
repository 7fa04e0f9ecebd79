/*
 * Shows the to-do screen's banner only after its ad has loaded, so the banner appears only once it
 * has content.
 */
package com.melridor.remindme;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {

    final TodoListActivity activity;

    AdLoadedListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Make banner visible
        activity.adView.setVisibility(View.VISIBLE);
    }
}
