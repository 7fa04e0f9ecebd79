package com.melridor.remindme;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melridor.remindme.database.Alarm;

/**
 * Receives the alarm AlarmService set ("_id" and "alarm_id" as longs): marks the message sent,
 * notifies on the category's channel with the alarm's sound, vibration and insistence, and asks
 * the service for the next one. The notification opens UserActivity for the message.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra("_id", -1);
        long alarmId = intent.getLongExtra("alarm_id", -1);
        RemindMe.alarms.markSent(RemindMe.database, id, false);

        Alarm alarm = new Alarm(alarmId);
        alarm.load(RemindMe.database);

        Intent open = new Intent(context, UserActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.putExtra("_id", id);
        open.putExtra("alarm_id", alarmId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, RemindMe.getChannelId(alarm.getTag(), context))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(alarm.getName())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(PendingIntent.getActivity(context, (int) id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        if (alarm.getSound() && !TextUtils.isEmpty(alarm.getRingtone())) {
            builder.setSound(Uri.parse(alarm.getRingtone()));
        }
        if (alarm.getVibrate()) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        Notification notification = builder.build();
        // Insistent: the sound repeats until the notification is dealt with.
        if (alarm.getInsistent()) {
            notification.flags |= Notification.FLAG_INSISTENT;
        }
        NotificationManagerCompat.from(context).notify((int) id, notification);

        Intent next = new Intent(context, AlarmService.class);
        next.setAction("CREATE");
        AlarmService.enqueueWork(context, next);
    }
}
