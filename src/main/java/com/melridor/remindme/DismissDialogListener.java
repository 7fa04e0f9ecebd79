/*
 * Negative button of the delete-list confirmation: dismisses the dialog without deleting and
 * without running its cancel listener.
 */
package com.melridor.remindme;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final DeleteListClickListener owner;

    DismissDialogListener(DeleteListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismiss
        dialogInterface.dismiss();
    }
}
