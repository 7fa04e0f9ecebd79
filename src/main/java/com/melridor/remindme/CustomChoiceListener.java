package com.melridor.remindme;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

// Handle the custom range's number of days
class CustomChoiceListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final EditText editText;

    CustomChoiceListener(MainActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String days = editText.getText().toString();
        if (!TextUtils.isEmpty(days)) {
            activity.applyValues(new int[]{activity.choices.length - 1, Integer.parseInt(days)});
            activity.summaryText.setText(activity.getSummary());
            activity.refreshList();
        }
    }
}
