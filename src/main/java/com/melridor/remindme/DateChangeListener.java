/*
 * Passes each date change from the picker that QuickReminderActivity.initViews sets up to the
 * activity's updateDateText, ignoring the values passed in.
 */
package com.melridor.remindme;

import android.widget.DatePicker;

class DateChangeListener implements DatePicker.OnDateChangedListener {
    final QuickReminderActivity activity;

    DateChangeListener(QuickReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        activity.updateDateText();
    }
}
