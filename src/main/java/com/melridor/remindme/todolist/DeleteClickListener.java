/*
 * Deletes the bound reminder through the owner's view model when the dialog's delete button is
 * pressed.
 */
package com.melridor.remindme.todolist;

import android.content.DialogInterface;

import com.melridor.remindme.todos.core.model.Reminder;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final TodoEditDialog owner;
    final Reminder todo;

    DeleteClickListener(TodoEditDialog owner, Reminder todo) {
        this.owner = owner;
        this.todo = todo;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.viewModel.deleteTodos(todo);
	}
}
