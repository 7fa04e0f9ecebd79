/*
 * Opens the system notification settings for the alarm being edited. On Android O and later it
 * opens the settings of the channel for the alarm's category; on earlier versions it opens the app
 * settings page.
 */
package com.melridor.remindme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.melridor.remindme.database.Alarm;

/**
 * Handle clicks for configuring notification.
 *
 */
class ConfigureNotificationListener implements View.OnClickListener {

    final AddAlarmActivity activity;

    ConfigureNotificationListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Toast.makeText(context, "Configure notification settings", Toast.LENGTH_SHORT).show();
        // If no activity can handle the requested settings screen, the catch below falls back to
        // the general app settings.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Open the settings of the category's notification channel
                Alarm.AlarmCategory category = activity.alarmCategory;
                // A null category is passed as an empty name instead of being dereferenced.
                String channelId = RemindMe.getChannelId(category != null ? category.name() : "", context);
                RemindMe.openChannelSettings(channelId, context);
            } else {
                // No notification channels before Android O
                RemindMe.openAppSettings(context);
            }
        } catch (ActivityNotFoundException e) {
            // fallback
            RemindMe.openAppSettings(context);
        }
    }
}
