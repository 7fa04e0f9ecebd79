/*
 * Forwards every change on the inline time picker to the editor's onDateTimeChanged; the hour and
 * minute passed in are not used here.
 */
package com.melridor.remindme;

import android.widget.TimePicker;

/**
 * Notify the activity when the picked time changes.
 *
 */
class TimeChangedListener implements TimePicker.OnTimeChangedListener {

    final AddAlarmActivity activity;

    TimeChangedListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        activity.onDateTimeChanged();
    }
}
