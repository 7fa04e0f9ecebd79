/*
 * A spinner adapter that labels position 0 "Default". In the dropdown, each other entry shows the
 * icon at the same index of R.array.icon_arr to the left of its name. The closed spinner shows
 * text only, colored with R.color.bkg.
 */
package com.melridor.remindme.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melridor.remindme.R;

public class IconDropdownAdapter extends ArrayAdapter<String> {
    private TypedArray icons;

    public IconDropdownAdapter(Context context, int resource, String[] names) {
        super(context, resource, names);
        icons = context.getResources().obtainTypedArray(R.array.icon_arr);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        if (position == 0) {
            // Clearing the drawable matters because dropdown rows are recycled and may still carry
            // another row's icon.
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            v.setText("Default");
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(icons.getResourceId(position, -1), 0, 0, 0);
            // The padding of 5 is in pixels, not dp.
            v.setCompoundDrawablePadding(5);
        }
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(ContextCompat.getColor(getContext(), R.color.bkg));
        if (position == 0) {
            v.setText("Default");
        }
        return v;
    }
}
