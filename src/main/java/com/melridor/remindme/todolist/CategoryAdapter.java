package com.melridor.remindme.todolist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ua;

import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<TodoItem> implements ua {

	private final ua.a_2 helper;

	public CategoryAdapter(Context context, List<TodoItem> todos) {
		super(context, android.R.layout.simple_list_item_1, todos);
		helper = new ua.a_2(context);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).reminderTime;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A convertView that is passed in is reused; a row is inflated only when none is given.
		if (convertView == null) {
			LayoutInflater inflater = helper.a();
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView textView = convertView.findViewById(android.R.id.text1);
		TodoItem item = getItem(position);
		textView.setText(item.title);
		return convertView;
	}

	@Override
	public Resources.Theme getDropDownViewTheme() {
		return helper.b();
	}

	@Override
	public void setDropDownViewTheme(Resources.Theme theme) {
		helper.a(theme);
	}

}
