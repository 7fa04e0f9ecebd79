package com.melridor.remindme;

/**
 * Listener for the quick reminder's interstitial. Its onAdClosed() sends the user back to the calling
 * screen.
 */
class AdCloseQuickListener extends com.google.android.gms.ads.AdListener {
    final QuickReminderActivity activity;

    AdCloseQuickListener(QuickReminderActivity activity) {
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
