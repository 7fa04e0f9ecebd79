/*
 * TimePicker listener that ignores the picked hour and minute and only tells
 * QuickReminderActivity, through onReminderTimeChanged, that the time changed.
 */
package com.melridor.remindme;

import android.widget.TimePicker;

class QuickReminderTimeListener implements TimePicker.OnTimeChangedListener {

    final QuickReminderActivity activity;

    QuickReminderTimeListener(QuickReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        this.activity.onReminderTimeChanged();
    }

}
