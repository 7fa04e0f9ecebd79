/*
 * Adds one menu item to the calendar controls. The switch-mode action calls the main activity's
 * switchMode and reports the click as consumed; every other item falls through to the base
 * controller built around the same week view.
 */
package com.melridor.remindme;

import android.view.MenuItem;

import com.melridor.remindme.ui.CalendarViewController;

class SwitchModeMenuListener extends CalendarViewController {

    final MainActivity activity;

    SwitchModeMenuListener(MainActivity activity, com.alamkanak.weekview.StyledWeekView weekView) {
        super(weekView);
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_switch_mode) {
            activity.switchMode();
            return true;
        } else
            return super.onMenuItemClick(item);
    }
}
