/*
 * Forwards a click on another view to the category spinner, so tapping that view opens the
 * spinner's choices.
 */
package com.melridor.remindme;

import android.view.View;

class PerformClickListener implements View.OnClickListener {

    final AddAlarmActivity activity;

    PerformClickListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pass on the click event
        activity.categorySpinner.performClick();
    }
}
