package com.melridor.remindme;

import android.content.DialogInterface;

// Handle choice selection dialog
class ChoiceDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final int customIndex;

    ChoiceDialogListener(MainActivity activity, int customIndex) {
        this.activity = activity;
        this.customIndex = customIndex;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The entry at customIndex opens the custom input instead of being saved; every other choice
        // is saved and the screen refreshed.
        if (i == customIndex) {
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
