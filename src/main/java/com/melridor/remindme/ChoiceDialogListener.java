package com.melridor.remindme;

import android.content.DialogInterface;

// Handle choice selection dialog
class ChoiceDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final int index;

    ChoiceDialogListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The entry at index opens the custom input instead of being saved; every other choice is
        // saved and the screen refreshed.
        if (i == index) {
            activity.showCustomChoice();
        } else {
            RemindMe.saveChoice(i);
            // Update UI
            activity.updateViews();
            activity.summaryText.setText(activity.getSummary());
            activity.refreshList();
        }
    }
}
