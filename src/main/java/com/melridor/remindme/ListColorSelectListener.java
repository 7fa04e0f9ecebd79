/*
 * Maps the category spinner's position to an alarm category on the editor and tints the category
 * icon to show whether a category is set.
 */
package com.melridor.remindme;

import android.view.View;
import android.widget.AdapterView;

import com.melridor.remindme.database.Alarm;

/**
 * Handle changes in the category selection.
 *
 */
class ListColorSelectListener implements AdapterView.OnItemSelectedListener {

    final AddAlarmActivity activity;

    ListColorSelectListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the no-category entry and later positions are offset by one, so position 1
        // selects the first AlarmCategory constant.
        activity.alarmCategory = position == 0 ? null : Alarm.AlarmCategory.values()[position - 1];
        int color = activity.alarmCategory != null ? 0xFFFFFFFF : 0xFF000000;
        activity.categoryIcon.setColorFilter(color);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
