/*
 * Home-screen widget provider that draws either the next upcoming reminder or an empty placeholder
 * into one RemoteViews. buildViews starts from the empty state with a tap target that opens
 * MainActivity. It then queries RemindMe.alarms with the current time in milliseconds and "1". If
 * a first row exists, it switches to the filled state and fillViews copies that row's message,
 * category icon, date and 12-hour time. onUpdate pushes the result to each widget id, while
 * onEnabled and onDisabled do nothing.
 */
package com.melridor.remindme;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.melridor.remindme.database.Alarm;
import com.melridor.remindme.util.AppUtils;

import java.util.Date;

public class ReminderWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// One RemoteViews is built per update and applied to every id, so all widget instances
		// show the same reminder.
		RemoteViews views = buildViews(context);
		for (int wid : appWidgetIds) {
			appWidgetManager.updateAppWidget(wid, views);
		}
	}

	@Override
	public void onEnabled(Context context) {}

	@Override
	public void onDisabled(Context context) {}

    public static RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.reminder_widget);
        // Removes the clock drawable so the empty state shows none; fillViews puts it back only
        // when a row is found.
        views.setTextViewCompoundDrawables(R.id.time_tv, 0, 0, 0, 0);
        setEmptyState(views, true);

        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the widget starts the activity from outside any
        // activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setOnClickPendingIntent(R.id.frame, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));

        // Next upcoming reminder only
        Cursor cursor = RemindMe.alarms.queryMessagesFiltered(RemindMe.database, String.valueOf(System.currentTimeMillis()), null, null, "1");
        // A null cursor or one with no rows leaves the empty state in place; a non-null cursor is
        // closed whether or not it had a row.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                setEmptyState(views, false);
                fillViews(context, views, cursor);
            }
            cursor.close();
        }
        return views;
    }

    /**
     * empty true shows only R.id.empty; false hides it and shows the six content views instead.
     */
    private static void setEmptyState(RemoteViews views, boolean empty) {
        views.setViewVisibility(R.id.empty, empty ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.msg_tv, empty ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.icon_iv, empty ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.year_tv, empty ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.month_tv, empty ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.date_tv, empty ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.time_tv, empty ? View.GONE : View.VISIBLE);
    }

    private static void fillViews(Context context, RemoteViews views, Cursor cursor) {
        Resources res = context.getResources();

        // Date's deprecated getters below read the fields in the device's default time zone.
        final Date date = new Date();
        TypedArray ta = res.obtainTypedArray(R.array.icon_arr);
        String[] months = res.getStringArray(R.array.spinner3_arr);

        views.setTextViewText(R.id.msg_tv, cursor.getString(cursor.getColumnIndex("name")));
        views.setTextViewTextSize(R.id.msg_tv, TypedValue.COMPLEX_UNIT_SP, 14);
        views.setInt(R.id.msg_tv, "setLines", 2);
        Alarm.AlarmCategory cat = null;
        String tag = cursor.getString(cursor.getColumnIndex("tag"));
        // A null or empty tag leaves cat null and hides the icon; a non-empty tag must match an
        // AlarmCategory constant name exactly, or valueOf throws IllegalArgumentException.
        if (!TextUtils.isEmpty(tag)) {
            cat = Alarm.AlarmCategory.valueOf(tag);
        }
        if (cat != null) {
            views.setViewVisibility(R.id.icon_iv, View.VISIBLE);
            // icon_arr is offset by one: the category with ordinal 0 uses index 1, and ordinal 2
            // uses index 3; -1 is returned when that entry has no resource.
            views.setImageViewResource(R.id.icon_iv, ta.getResourceId(cat.ordinal() + 1, -1));
        } else {
            views.setViewVisibility(R.id.icon_iv, View.GONE);
        }
        // The typed array is recycled once the icon id has been read and must not be used
        // afterwards.
        ta.recycle();
        date.setTime(cursor.getLong(cursor.getColumnIndex("datetime")));
        // getYear counts years since 1900, so 1900 is added back to get the full year.
        views.setTextViewText(R.id.year_tv, String.valueOf(1900 + date.getYear()));
        // getMonth is 0-based, so January (0) reads months[1]; index 0 of spinner3_arr is never
        // used here.
        views.setTextViewText(R.id.month_tv, months[date.getMonth() + 1]);
        views.setTextViewText(R.id.date_tv, String.valueOf(date.getDate()));
        views.setTextViewText(R.id.time_tv, AppUtils.formatTime12Hour(date.getHours(), date.getMinutes()));
        views.setTextViewCompoundDrawables(R.id.time_tv, R.drawable.clock, 0, 0, 0);
    }
}
