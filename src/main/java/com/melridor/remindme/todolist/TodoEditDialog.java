/*
 * Dialog fragment that edits one reminder, identified by the rowId stored in its arguments and
 * looked up in the activity-scoped view model. It builds the category spinner with a "Default"
 * entry of id 0 ahead of the stored categories, and fills the fields from the reminder. It wires
 * the star, date label, date picker and checkbox to listener classes that call back into
 * updateDateText or viewModel. Save, Cancel and Delete buttons close it.
 */
package com.melridor.remindme.todolist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.melridor.remindme.R;
import com.melridor.remindme.RemindMe;
import com.melridor.remindme.todos.core.model.Reminder;
import com.melridor.remindme.todos.core.model.TodoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodoEditDialog extends androidx.fragment.app.DialogFragment {

	private long todoId;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(RemindMe.getDatePattern());
	private CategoryAdapter categoryAdapter;
	TodoViewModel viewModel;

	/**
	 * Formats the picker's date, with year minus 1900 and the month starting at 0 as Date expects,
	 * when the box is checked; otherwise it shows the no-due-date string.
	 */
	void updateDateText(DatePicker datePicker, CheckBox dateBox, TextView dateText) {
		Date date = new Date(datePicker.getYear() - 1900, datePicker.getMonth(), datePicker.getDayOfMonth());
		dateText.setText(dateBox.isChecked() ? dateFormat.format(date) : getString(R.string.no_due_date));
	}

	/**
	 * Only the rowId travels in the arguments, so the dialog fetches the reminder again each time
	 * it is created.
	 */
	public static TodoEditDialog newInstance(Reminder todo) {
		TodoEditDialog dialog = new TodoEditDialog();
		Bundle args = new Bundle();
		args.putLong("todo_id", todo.rowId);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (getArguments() != null) {
			todoId = getArguments().getLong("todo_id");
		}
		// Scoped to the activity, so the dialog shares the view model instance that the hosting
		// screen gets from the activity.
		viewModel = ViewModelProviders.of(getActivity()).get(TodoViewModel.class);
		Reminder todo = viewModel.findTodoById(todoId);
		List<TodoItem> categories = new ArrayList<>() ;
		categories.add(new TodoItem("Default", 0L));
		// Takes the categories' value at creation time; later changes do not reach this spinner.
		categories.addAll(viewModel.getCategories().getValue());

		LayoutInflater inflater = requireActivity().getLayoutInflater();
		final View v = inflater.inflate(R.layout.dialog_todo, null);
		final EditText titleEditText = v.findViewById(R.id.title_et) ;
		final DatePicker datePicker = v.findViewById(R.id.datePicker) ;
		final CheckBox dateBox = v.findViewById(R.id.date_cb);
		final LinearLayout dateView = v.findViewById(R.id.date_ll);
		final Spinner categorySpinner = v.findViewById(R.id.spinner);
		final ImageButton starButton = v.findViewById(R.id.star_ib);
		final TextView dateText = v.findViewById(R.id.date_tv);
		
		categoryAdapter = new CategoryAdapter(getActivity(), categories);
		categorySpinner.setAdapter(categoryAdapter);
		starButton.setOnClickListener(new StarClickListener(this, todo, starButton));
		dateText.setOnClickListener(new DateToggleListener(this, dateView, datePicker, dateBox, dateText));
		Date now = new Date();
		// The picker starts at today, as Date years count from 1900; a due date set below replaces
		// this.
		datePicker.init(now.getYear() + 1900, now.getMonth(), now.getDate(),
				new DateChangedListener(this, datePicker, dateBox, dateText));
		dateBox.setOnCheckedChangeListener(new DateCheckedListener(this, datePicker, dateBox, dateText));

		titleEditText.setText(todo.title);
		// Selects the first category whose id equals categoryId; with no match the
		// spinner keeps its initial selection.
		for (int i=0; i<categories.size(); i++) {
			if (todo.categoryId == categories.get(i).id) {
				categorySpinner.setSelection(i);
				break;
			}
		}
		starButton.setImageResource(todo.starred == 1 ? R.drawable.ic_star_black_36 : R.drawable.ic_star_outline_black_36);
		
		Date dueDate = todo.dueDate;
		if (dueDate != null) {
			// These calls run after the listeners are attached, so moving the picker and checking
			// the box refresh the date label through DateChangedListener and DateCheckedListener.
			datePicker.updateDate(dueDate.getYear() + 1900, dueDate.getMonth(), dueDate.getDate());
            dateBox.setChecked(true);
		}

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.edit_task);
		builder.setView(v);
		builder.setPositiveButton(R.string.save, new SaveClickListener(this, todo, titleEditText, categorySpinner, dateBox, datePicker));
		builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
		builder.setNeutralButton(R.string.delete, new DeleteClickListener(this, todo));
		return builder.create();
	}
}
