/*
 * Writes a date picked in a dialog into one of the editor's fields, chosen by the field code given
 * at construction.
 */
package com.melridor.remindme;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.melridor.remindme.database.AlarmDatabase;

import java.text.ParseException;

/**
 * Handle date selections in date pickers.
 *
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final AddAlarmActivity activity;
    final int field;

    DateSetListener(AddAlarmActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, so January arrives as 0 and is formatted as 1.
        String date = AlarmDatabase.formatDate(year, month + 1, day);
        try {
            // Reformats the database-style string into the activity's display format; if parsing
            // fails, the database-style string is shown instead.
            date = activity.dateFormat.format(AlarmDatabase.dateFormat.parse(date));
        } catch (ParseException ignore) {
        }
        TextView view;
        switch (field) {
            case 1:
                view = activity.startDateText;
                break;
            case 2:
                view = activity.endDateText;
                break;
            // Code 4 moves the inline picker, which takes the zero-based month as received, and
            // sets no text; any code other than 1, 2 or 4 is ignored.
            case 4:
                activity.datePicker.updateDate(year, month, day);
                return;
            default:
                return;
        }
        view.setText(date);
    }
}
