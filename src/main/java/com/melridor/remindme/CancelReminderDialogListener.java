/*
 * Negative button for a reminder dialog: cancel() closes it and, unlike dismiss(), also runs any
 * cancel listener set on that dialog.
 */
package com.melridor.remindme;

import android.content.DialogInterface;

class CancelReminderDialogListener implements DialogInterface.OnClickListener {

    final TodoListActivity activity;

    CancelReminderDialogListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancel dialog
        dialogInterface.cancel();
    }
}
