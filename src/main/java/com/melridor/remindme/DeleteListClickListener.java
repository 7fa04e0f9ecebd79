/*
 * Asks before deleting the list selected in the spinner. A yes/no dialog names the list; yes hands
 * the item to ConfirmDeleteListener and no only dismisses the dialog.
 */
package com.melridor.remindme;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melridor.remindme.todos.core.model.TodoItem;

class DeleteListClickListener implements DialogInterface.OnClickListener {

    final TodoListActivity activity;

    DeleteListClickListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Ask for confirmation
        TodoItem item = (TodoItem) activity.listSpinner.getSelectedItem();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The selected item is captured now, so the deletion targets this list even if the
        // selection changes while the dialog is open.
        builder.setMessage(activity.getString(R.string.confirm_list_delete, item.title));
        builder.setPositiveButton(R.string.yes, new ConfirmDeleteListener(this, item));
        builder.setNegativeButton(R.string.no, new DismissDialogListener(this));
        builder.create().show();
    }
}
