/*
 * Toggles the date picker panel when the date label is clicked, and then refreshes the label
 * through the owner.
 */
package com.melridor.remindme.todolist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

class DateToggleListener implements View.OnClickListener {
    final TodoEditDialog owner;
    final LinearLayout layout;
    final DatePicker picker;
    final CheckBox checkBox;
    final TextView dateText;

    DateToggleListener(TodoEditDialog owner, LinearLayout layout, DatePicker picker, CheckBox checkBox, TextView dateText) {
        this.owner = owner;
        this.layout = layout;
        this.picker = picker;
        this.checkBox = checkBox;
        this.dateText = dateText;
    }

	@Override
	public void onClick(View v) {
		// A visible picker hides; GONE or INVISIBLE shows it.
		layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		owner.updateDateText(picker, checkBox, dateText);
	}
}
