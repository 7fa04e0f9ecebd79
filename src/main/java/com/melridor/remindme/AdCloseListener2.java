package com.melridor.remindme;

/**
 * Listener for the quick reminder's interstitial. Its onAdClosed() sends the user back to the calling
 * screen.
 */
class AdCloseListener2 extends com.google.android.gms.ads.AdListener {
    final QuickReminderActivity activity;

    AdCloseListener2(QuickReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.returnToCaller();
    }

    @Override
    public void onAdLoaded() {

    }
}
