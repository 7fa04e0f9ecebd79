/*
 * Adapts a string array into a list of icon images. Each position shows the drawable at the same
 * index of R.array.icon_arr, and the string itself is not displayed.
 */
package com.melridor.remindme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.melridor.remindme.R;

public class IconArrayAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;
    private int layoutResId;
    private TypedArray icons;

    public IconArrayAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        layoutResId = resource;
        // The cast needs an Activity context; any other Context throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        icons = context.getResources().obtainTypedArray(R.array.icon_arr);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, so the layout's root must be an ImageView for either cast to
        // succeed.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = (ImageView) inflater.inflate(layoutResId, parent, false);
        }
        int iconRes = icons.getResourceId(position, -1);
        view.setImageResource(iconRes);
        return view;
    }
}
