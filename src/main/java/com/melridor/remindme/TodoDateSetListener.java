/*
 * Shows a due date picked in a dialog: the values are built into a database-style date,
 * reformatted for display, and written to the due-date label.
 */
package com.melridor.remindme;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melridor.remindme.database.AlarmDatabase;

import java.text.ParseException;

class TodoDateSetListener implements DatePickerDialog.OnDateSetListener {

    final TodoListActivity activity;

    TodoDateSetListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1; if reparsing fails, the database-style
        // text is shown instead.
        String date = AlarmDatabase.formatDate(year, month + 1, day);
        try {
            date = activity.dateFormat.format(AlarmDatabase.dateFormat.parse(date));
        } catch (ParseException ignore) {
        }
        activity.dueDateView.setText(date);
    }
}
