/*
 * Saves the list dialog. In edit mode the spinner's selected list is changed and updated;
 * otherwise a new list is inserted. The spinner is then refreshed and later moved to its last
 * entry.
 */
package com.melridor.remindme;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.melridor.remindme.todos.core.model.TodoItem;

// Save a list
class SaveTodoListener implements DialogInterface.OnClickListener {

    final TodoListActivity activity;
    final boolean editMode;
    final EditText editText;
    final Spinner spinner;

    SaveTodoListener(TodoListActivity activity, boolean editMode, EditText editText, Spinner spinner) {
        this.activity = activity;
        this.editMode = editMode;
        this.editText = editText;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TodoItem item = !editMode ? new TodoItem() : (TodoItem) activity.listSpinner.getSelectedItem();
        item.title = editText.getText().toString();
        // The saved colour is the selected spinner entry, taken as a string.
        item.color = (String) spinner.getSelectedItem();
        if (editMode) {
            activity.viewModel.updateCategories(item);
        } else {
            activity.viewModel.insertCategories(item);
        }
        // Scroll spinner to end to show newly added item
        activity.handler.postDelayed(new ScrollToEndRunnable(this), 500L);

        // The scroll is posted 500 ms ahead and runs in edit mode too, so the selection moves to
        // the last entry even when an existing list was edited.
        activity.refreshLists();
    }
}
