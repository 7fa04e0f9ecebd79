/*
 * Shows each colour string as a coloured row, the same in the closed spinner and in its drop-down
 * list.
 */
package com.melridor.remindme.todolist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class ColorAdapter extends ArrayAdapter<String> {

	private final Context context;
	private final LayoutInflater inflater;
	private final int layoutRes;
	private final String[] colors;

	public ColorAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = resource;
		this.colors = objects;
	}

	/**
	 * Inflates a new view on every call and sets its background from Color.parseColor, so an entry
	 * such as "#FF0000" shows red and text it cannot parse throws IllegalArgumentException.
	 */
	private View createColorView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(layoutRes, parent, false);
        view.setBackgroundColor(Color.parseColor(colors[position]));
        return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createColorView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        return createColorView(position, convertView, parent);
	}

}
