/*
 * Routes a time picked in a dialog by the field code given at construction: code 3 writes
 * formatted text, code 5 moves the inline time picker, and other codes are ignored.
 */
package com.melridor.remindme;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.melridor.remindme.util.TimeUtils;

/**
 * Handle time selections in time pickers.
 *
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final AddAlarmActivity activity;
    final int field;

    TimeSetListener(AddAlarmActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        switch (field) {
            case 3:
                activity.timeText.setText(TimeUtils.formatTime(hour, minute));
                break;
            case 5:
                // The hour arrives in 24-hour form, from 0 to 23, which is the form setCurrentHour
                // expects.
                activity.timePicker.setCurrentHour(hour);
                activity.timePicker.setCurrentMinute(minute);
                break;
        }
    }
}
