/*
 * Forwards every change on the inline date picker to the editor's onDateTimeChanged; the year,
 * month and day passed in are not used here.
 */
package com.melridor.remindme;

import android.widget.DatePicker;

/**
 * Notify the activity when the picked date changes.
 *
 */
class DateChangedListener implements DatePicker.OnDateChangedListener {

    final AddAlarmActivity activity;

    DateChangedListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        activity.onDateTimeChanged();
    }
}
