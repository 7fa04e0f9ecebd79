/*
 * Refreshes the dialog's date label on each date picker change. The owner reads the picker again
 * itself, so the date values passed in are not used.
 */
package com.melridor.remindme.todolist;

import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

class DateChangedListener implements DatePicker.OnDateChangedListener {
    final TodoEditDialog owner;
    final DatePicker picker;
    final CheckBox checkBox;
    final TextView dateText;

    DateChangedListener(TodoEditDialog owner, DatePicker picker, CheckBox checkBox, TextView dateText) {
        this.owner = owner;
        this.picker = picker;
        this.checkBox = checkBox;
        this.dateText = dateText;
    }

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            owner.updateDateText(picker, checkBox, dateText);
	}
}
