/*
 * Passes each month the week view asks for to the main activity's loadItems and returns that event
 * list unchanged.
 */
package com.melridor.remindme;

import com.alamkanak.weekview.MonthLoader;

import java.util.List;

class ItemProvider implements MonthLoader.MonthChangeListener {

    final MainActivity activity;

    ItemProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<? extends com.alamkanak.weekview.WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        return activity.loadItems(newYear, newMonth);
    }
}
