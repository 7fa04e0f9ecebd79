package com.melridor.remindme;

import android.net.Uri;
import android.view.View;

import com.melridor.remindme.ui.MaterialDialog;

/**
 * Handle clicks in select voice note dialog.
 *
 */
class SetImageListener implements View.OnClickListener {

    final AddAlarmActivity activity;
    final MaterialDialog dialog;
    final Uri uri;

    SetImageListener(AddAlarmActivity activity, MaterialDialog dialog, Uri uri) {
        this.activity = activity;
        this.dialog = dialog;
        this.uri = uri;
    }

    /**
     * Stores the chosen uri and tints the icon white to show a voice note is attached.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Set voice note
        activity.voiceUri = uri;
        activity.voiceIcon.setColorFilter(0xFFFFFFFF); // tint
    }
}
