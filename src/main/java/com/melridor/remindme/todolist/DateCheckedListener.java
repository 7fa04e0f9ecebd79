/*
 * Refreshes the date label whenever the due-date checkbox changes. Checking it shows the picker's
 * formatted date, and unchecking it shows the no-due-date text through the owner's updateDateText.
 */
package com.melridor.remindme.todolist;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

class DateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TodoEditDialog owner;
    final DatePicker picker;
    final CheckBox checkBox;
    final TextView dateText;

    DateCheckedListener(TodoEditDialog owner, DatePicker picker, CheckBox checkBox, TextView dateText) {
        this.owner = owner;
        this.picker = picker;
        this.checkBox = checkBox;
        this.dateText = dateText;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            owner.updateDateText(picker, checkBox, dateText);
	}
}
