/*
 * Dialog button listener whose click does nothing beyond the dialog's own dismissal.
 */
package com.melridor.remindme;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    NoOpClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
