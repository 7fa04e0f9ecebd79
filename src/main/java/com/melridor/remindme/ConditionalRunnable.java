/*
 * Runnable that calls runDelayedAction on the given QuickReminderActivity only when it was built
 * with enabled true, and otherwise does nothing.
 */
package com.melridor.remindme;

class ConditionalRunnable implements Runnable {

    final QuickReminderActivity activity;
    final boolean enabled;

    ConditionalRunnable(QuickReminderActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (this.enabled) {
            this.activity.runDelayedAction();
        }
    }

}
