package com.melridor.remindme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.JobIntentService;

import com.melridor.remindme.database.AlarmMessage;

/**
 * Keeps one AlarmManager alarm set, for the next pending reminder message. POPULATE ("alarm_id")
 * first generates the messages of that alarm. CREATE and CANCEL come after callers saved or marked
 * messages, so their ids need no work here: every action ends by setting the alarm for the next
 * pending message, which replaces the one set before, or cancelling it when none is left.
 */
public class AlarmService extends JobIntentService {

    static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, AlarmService.class, 1000, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if ("POPULATE".equals(intent.getAction())) {
            RemindMe.alarms.generateMessages(Long.parseLong(intent.getStringExtra("alarm_id")), RemindMe.database);
        }

        // A message up to a minute old is still due, as generateMessages counts it.
        Cursor c = AlarmMessage.queryAlarmMessages(RemindMe.database, null,
                String.valueOf(System.currentTimeMillis() - 60000), null, AlarmMessage.defaultStatus, "datetime ASC");
        // UserActivity rebuilds this PendingIntent to cancel the alarm.
        Intent i = new Intent(this, AlarmReceiver.class);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (c.moveToFirst()) {
            i.putExtra("_id", c.getLong(c.getColumnIndex("_id")));
            i.putExtra("alarm_id", c.getLong(c.getColumnIndex("alarm_id")));
            am.setExact(AlarmManager.RTC_WAKEUP, c.getLong(c.getColumnIndex("datetime")),
                    PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            am.cancel(PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        c.close();

        // The widget shows the same next message.
        AppWidgetManager widgets = AppWidgetManager.getInstance(this);
        widgets.updateAppWidget(widgets.getAppWidgetIds(new ComponentName(this, ReminderWidget.class)),
                ReminderWidget.buildViews(this));
    }
}
