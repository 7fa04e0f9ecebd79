/*
 * Ad listener for the to-do screen that takes no action when an ad finishes loading.
 */
package com.melridor.remindme;

import com.google.android.gms.ads.AdListener;

class AdNoopListener extends AdListener {

    final TodoListActivity activity;

    AdNoopListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }
}
