/*
 * Loads one alarm and one of its messages off the main thread, then fills the activity's reminder
 * screen with the alarm's name, category icon, optional voice clip and the message time. The
 * activity supplies both the database and the views. The task must be started with the alarm id
 * first and the message id second.
 */
package com.melridor.remindme;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.melridor.remindme.database.Alarm;
import com.melridor.remindme.database.Alarm.AlarmCategory;
import com.melridor.remindme.database.AlarmMessage;
import com.melridor.remindme.util.AppUtils;

import java.util.Date;

class AlarmLoadTask extends AsyncTask<Long, Void, Boolean> {

    final UserActivity activity;

    Alarm alarm;
    AlarmMessage message;

    AlarmLoadTask(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Long... values) {
        // values[0] is the alarm row id and values[1] the message row id. The load results are
        // ignored, so a missing row leaves that record's fields at their constructor defaults.
        alarm = new Alarm(values[0]);
        message = new AlarmMessage(values[1]);
        alarm.load(activity.database);
        message.load(activity.database);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        activity.titleView.setText(alarm.getName());
        if (!TextUtils.isEmpty(alarm.getVoice())) {
            activity.audioPlayer.setVisibility(View.VISIBLE);
            activity.audioPlayer.setAudioTarget(alarm.getVoice());
        }
        String tag = alarm.getTag();
        AlarmCategory category = null;
        if (!TextUtils.isEmpty(tag))
            category = AlarmCategory.valueOf(tag);
        if (category != null) {
            // The tag must be the exact name of an AlarmCategory constant. Its ordinal is shifted
            // by one into the icon array, so ALARMS (ordinal 0) uses index 1.
            int resId = activity.iconArray.getResourceId(category.ordinal() + 1, -1);
            activity.titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        Date date = new Date(message.getDatetime());
        activity.timeView.setText(AppUtils.formatTime12Hour(date.getHours(), date.getMinutes()));
    }
}
