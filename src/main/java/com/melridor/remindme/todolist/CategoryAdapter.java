package com.melridor.remindme.todolist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<TodoItem> implements ThemedSpinnerAdapter {

	private final ThemedSpinnerAdapter.Helper helper;

	public CategoryAdapter(Context context, List<TodoItem> todos) {
		super(context, android.R.layout.simple_list_item_1, todos);
		helper = new ThemedSpinnerAdapter.Helper(context);
	}

	@Override
	public long getItemId(int position) {
		// Spinner.getSelectedItemId returns this value, so SaveClickListener gets the category id
		// and not the position.
		return getItem(position).id;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given one; new rows come from the helper's inflater so they
		// follow the theme set through setDropDownViewTheme.
		if (convertView == null) {
			LayoutInflater inflater = helper.getDropDownViewInflater();
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView textView = convertView.findViewById(android.R.id.text1);
		TodoItem item = getItem(position);
		textView.setText(item.title);
		return convertView;
	}

	@Override
	public Resources.Theme getDropDownViewTheme() {
		return helper.getDropDownViewTheme();
	}

	@Override
	public void setDropDownViewTheme(Resources.Theme theme) {
		helper.setDropDownViewTheme(theme);
	}

}
