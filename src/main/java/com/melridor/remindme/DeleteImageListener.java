package com.melridor.remindme;

import android.net.Uri;
import android.view.View;

import com.melridor.remindme.ui.MaterialDialog;

import java.io.File;

/**
 * Handle clicks in delete voice note dialog.
 *
 */
class DeleteImageListener implements View.OnClickListener {

    final AddAlarmActivity activity;
    final MaterialDialog dialog;
    final Uri uri;

    DeleteImageListener(AddAlarmActivity activity, MaterialDialog dialog, Uri uri) {
        this.activity = activity;
        this.dialog = dialog;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Delete file
        File file = new File(uri.getPath());
        // The file is deleted only if present; a missing file still clears the voice note below.
        if (file.exists()) {
            file.delete();
        }
        dialog.dismiss();
        // Clear voice note
        activity.voiceUri = null;
        // Black tint marks the button as having no voice note, the same off colour the other toggles
        // use.
        activity.voiceIcon.setColorFilter(0xFF000000);
    }
}
