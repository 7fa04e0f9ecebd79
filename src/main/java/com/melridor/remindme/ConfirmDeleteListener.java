/*
 * Positive button of the delete-list confirmation: deletes the list captured when the dialog was
 * built, reaching the view model through the owning listener's activity.
 */
package com.melridor.remindme;

import android.content.DialogInterface;

import com.melridor.remindme.todos.core.model.TodoItem;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteListClickListener owner;
    final TodoItem item;

    ConfirmDeleteListener(DeleteListClickListener owner, TodoItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Delete category
        owner.activity.viewModel.deleteCategories(item);
    }
}
