/*
 * Shows the given label and text field together while the switch is checked and hides both when it
 * is unchecked; GONE also frees their layout space so surrounding views close the gap.
 */
package com.melridor.remindme;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

class VisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TodoListActivity activity;
    final TextView view;
    final EditText text;

    VisibilityCheckListener(TodoListActivity activity, TextView view, EditText text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        text.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
