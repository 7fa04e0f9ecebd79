package com.melridor.remindme;

/**
 * Listener for the quick reminder's interstitial. Its a() sends the user back to the calling
 * screen.
 */
class AdCloseListener2 extends com.google.android.gms.ads.c_2 {
    final QuickReminderActivity activity;

    AdCloseListener2(QuickReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.returnToCaller();
    }

    @Override
    public void d() {

    }
}
