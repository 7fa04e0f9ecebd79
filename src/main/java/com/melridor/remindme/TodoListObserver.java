/*
 * Rebuilds the list spinner's entries whenever the observed lists change. All, Overdue and Starred
 * always come first, with ids 0, -1 and -2, followed by the stored lists. The entry matching the
 * current filter id is then reselected.
 */
package com.melridor.remindme;

import androidx.lifecycle.Observer;

import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;

class TodoListObserver implements Observer<List<TodoItem>> {

    final TodoListActivity activity;

    TodoListObserver(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<TodoItem> list) {
        // Populate categories
        activity.lists.clear();
        activity.lists.add(new TodoItem("All", 0L));
        activity.lists.add(new TodoItem("Overdue", -1L));
        activity.lists.add(new TodoItem("Starred", -2L));
        activity.lists.addAll(list);
        activity.listAdapter.notifyDataSetChanged();
        // Select category if any
        for (int i = 0; i < activity.lists.size(); i++) {
            TodoItem item = activity.lists.get(i);
            // The first entry whose id matches is selected; if none matches, no selection is set
            // here.
            if (item.id == activity.getFilterId()) {
                activity.listSpinner.setSelection(i);
                break;
            }
        }
    }
}
