/*
 * Chooses what to bind by the target view's id, not by the column: the icon view gets a drawable
 * from the activity's icon array at the category's index, and the time view gets a millisecond
 * timestamp shown in the activity's date format followed by TimeUtils' time.
 */
package com.melridor.remindme;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.melridor.remindme.util.TimeUtils;

import java.util.Calendar;

// Binds a message row of the main list: the category's icon and the date and time in words
class MessageViewBinder implements SimpleCursorAdapter.ViewBinder {

    final MainActivity activity;

    MessageViewBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        switch (view.getId()) {
            // getResourceId falls back to 0 when that array slot holds no resource.
            case R.id.icon_iv:
                ((ImageView) view).setImageResource(activity.icons.getResourceId(MainActivity.categoryIndex(cursor.getString(columnIndex)), 0));
                return true;
            case R.id.time_tv:
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(cursor.getLong(columnIndex));
                ((TextView) view).setText(activity.dateFormat.format(time.getTime()) + " "
                        + TimeUtils.formatTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
                return true;
        }
        // Returning false lets SimpleCursorAdapter bind every other view itself.
        return false;
    }
}
