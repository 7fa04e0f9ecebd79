/*
 * Sends every task queued for deletion to the view model in one call, then empties the queue so
 * the same tasks are not deleted twice.
 */
package com.melridor.remindme;

import android.view.View;

import com.melridor.remindme.todos.core.model.Reminder;

class SyncListClickListener implements View.OnClickListener {

    final TodoListActivity activity;

    SyncListClickListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewModel.deleteTodos(activity.deletedTasks.toArray(new Reminder[0]));
        activity.deletedTasks.clear();
    }
}
