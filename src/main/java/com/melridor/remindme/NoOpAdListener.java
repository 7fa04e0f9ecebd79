package com.melridor.remindme;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the manage screen's interstitial: its events change nothing there.
 */
class NoOpAdListener extends AdListener {

    final ManageActivity activity;

    NoOpAdListener(ManageActivity activity) {
        this.activity = activity;
    }
}
