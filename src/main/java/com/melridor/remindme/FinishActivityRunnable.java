/*
 * Deferred task that finishes the alarm editor when it was built with finishOnRun true; when it
 * was built with false, running it has no effect.
 */
package com.melridor.remindme;

/**
 * Finish activity if requested.
 *
 */
class FinishActivityRunnable implements Runnable {

    final AddAlarmActivity activity;
    final boolean finishOnRun;

    FinishActivityRunnable(AddAlarmActivity activity, boolean finishOnRun) {
        this.activity = activity;
        this.finishOnRun = finishOnRun;
    }

    @Override
    public void run() {
        // Finish activity
        if (finishOnRun) {
            activity.finish();
        }
    }
}
