/*
 * Commits pending drag reorders: each recorded pair swaps its sort orders, all touched reminders
 * go to the view model in one update, and the record is then cleared.
 */
package com.melridor.remindme;

import android.util.Pair;
import android.view.View;

import com.melridor.remindme.todos.core.model.Reminder;

import java.util.HashSet;
import java.util.Set;

/**
 * Save reordering of items.
 *
 */
class ReorderSaveListener implements View.OnClickListener {

    final TodoListActivity activity;

    ReorderSaveListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Set<Reminder> todos = new HashSet<>();
        for (Pair<Reminder, Reminder> item : activity.reorderedPairs) {
            // For example, orders 2 and 5 become 5 and 2; pairs are applied in list order, so a
            // reminder in several pairs keeps the value from the last swap.
            int order = item.first.sortOrder;
            item.first.sortOrder = item.second.sortOrder;
            item.second.sortOrder = order;

            todos.add(item.first);
            todos.add(item.second);
        }

        activity.viewModel.updateTodos(todos.toArray(new Reminder[0]));
        activity.reorderedPairs.clear();
    }
}
