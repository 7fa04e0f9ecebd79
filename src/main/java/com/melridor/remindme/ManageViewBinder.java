package com.melridor.remindme;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.melridor.remindme.database.AlarmDatabase;

import java.text.ParseException;

/**
 * Shows the stored dates in the chosen date pattern and the count of matching messages; the name
 * is bound as it is.
 */
class ManageViewBinder implements SimpleCursorAdapter.ViewBinder {

    final ManageActivity activity;

    ManageViewBinder(ManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        String column = cursor.getColumnName(columnIndex);
        if ("count".equals(column)) {
            ((TextView) view).setText(activity.getString(R.string.manage_pending, cursor.getInt(columnIndex)));
            return true;
        }
        if ("from_date".equals(column) || "to_date".equals(column)) {
            String date = cursor.getString(columnIndex);
            // A one-time reminder has no end date.
            try {
                ((TextView) view).setText(date == null ? "" : activity.dateFormat.format(AlarmDatabase.dateFormat.parse(date)));
            } catch (ParseException e) {
                ((TextView) view).setText(date);
            }
            return true;
        }
        return false;
    }
}
