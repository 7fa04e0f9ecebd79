/*
 * Copies the edit dialog's title, category and optional due date into the reminder and hands it to
 * the owner's view model when Save is pressed.
 */
package com.melridor.remindme.todolist;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.melridor.remindme.todos.core.model.Reminder;

import java.util.Date;

class SaveClickListener implements DialogInterface.OnClickListener {
    final TodoEditDialog owner;
    final Reminder todo;
    final EditText titleField;
    final Spinner categorySpinner;
    final CheckBox dateBox;
    final DatePicker datePicker;

    SaveClickListener(TodoEditDialog owner, Reminder todo, EditText titleField, Spinner categorySpinner, CheckBox dateBox, DatePicker datePicker) {
        this.owner = owner;
        this.todo = todo;
        this.titleField = titleField;
        this.categorySpinner = categorySpinner;
        this.dateBox = dateBox;
        this.datePicker = datePicker;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		todo.title = titleField.getText().toString();
		// Gives the chosen category's id, via CategoryAdapter.getItemId; "Default" gives
		// 0.
		todo.categoryId = categorySpinner.getSelectedItemId();
		// Date takes year minus 1900 and a month that starts at 0 like the picker's, giving local
		// midnight of the chosen day; an unchecked box clears the due date.
		todo.dueDate = dateBox.isChecked()
				? new Date(datePicker.getYear() - 1900, datePicker.getMonth(), datePicker.getDayOfMonth()) : null;
		owner.viewModel.updateTodos(todo);
	}
}
