/*
 * Turns the list spinner's selection into a to-do filter on the view model, combined with the
 * trimmed search text. The selected id also becomes the activity's category id, and the options
 * menu is rebuilt so it can reflect the new list.
 */
package com.melridor.remindme;

import android.view.View;
import android.widget.AdapterView;

import com.melridor.remindme.prefs.AppPrefs;
import com.melridor.remindme.todos.core.TodoFilter;

import java.util.Calendar;

/**
 * Filter todos by the selected list.
 *
 */
class TodoFilterListener implements AdapterView.OnItemSelectedListener {

    final TodoListActivity activity;

    TodoFilterListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.categoryId = id;
        // Update menu
        activity.invalidateOptionsMenu();

        switch ((int) id) {
            case -2:
                // starred
                activity.viewModel.setFilter(new TodoFilter(activity.searchField.getText().toString().trim(), true));
                break;
            case 0:
                // all
                activity.viewModel.setFilter(new TodoFilter(activity.searchField.getText().toString().trim()));
                break;
            case -1:
                // overdue
                Calendar cal = Calendar.getInstance();
                // The overdue cutoff is the current time plus the configured day count; for
                // example, 2 days puts the cutoff two days ahead of now.
                cal.add(Calendar.DATE, AppPrefs.getInstance().getDays());
                activity.viewModel.setFilter(new TodoFilter(activity.searchField.getText().toString().trim(), cal.getTime()));
                break;
            default:
                activity.viewModel.setFilter(new TodoFilter(activity.searchField.getText().toString().trim(), id));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
