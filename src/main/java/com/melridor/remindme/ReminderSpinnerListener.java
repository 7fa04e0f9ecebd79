package com.melridor.remindme;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handle selection of repeat and snooze spinners but only one at a time.
 *
 */
class ReminderSpinnerListener implements AdapterView.OnItemSelectedListener {

    final AddAlarmActivity activity;

    ReminderSpinnerListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keep only one of the two spinners active
        int snoozeIndex = activity.snoozeSpinner.getSelectedItemPosition();
        int repeatIndex = activity.repeatSpinner.getSelectedItemPosition();
        // Repeat wins over snooze: when both hold a non-default choice, snooze resets to position
        // 0, whichever spinner fired.
        if (snoozeIndex > 0 && repeatIndex > 0) {
            activity.snoozeSpinner.setSelection(0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
