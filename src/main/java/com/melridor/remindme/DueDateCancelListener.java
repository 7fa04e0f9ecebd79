/*
 * When the due-date picker is cancelled, the due-date label is reset to the no-due-date text
 * instead of keeping an earlier choice.
 */
package com.melridor.remindme;

import android.content.DialogInterface;

class DueDateCancelListener implements DialogInterface.OnCancelListener {

    final TodoListActivity activity;

    DueDateCancelListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.dueDateView.setText(activity.getString(R.string.no_due_date));
    }
}
