/*
 * Cancels the dialog it is attached to when its button is pressed.
 */
package com.melridor.remindme.todolist;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TodoEditDialog owner;

    CancelClickListener(TodoEditDialog owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
