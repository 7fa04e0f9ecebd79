package com.melridor.remindme.todos.core.async;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melridor.remindme.R;
import com.melridor.remindme.TodoListActivity;
import com.melridor.remindme.prefs.AppPrefs;
import com.melridor.remindme.todos.core.TodoDatabase;

import java.util.Calendar;

public class AlertsWorker extends Worker {
    private Context context;

    public AlertsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public Result doWork() {
        // Read once, so the same instant is both compared against the last alert and stored by
        // setLastAlert.
        long now = System.currentTimeMillis();
        // At most one alert per day
        if (AppPrefs.getInstance().isAlertsEnabled() && (now - AppPrefs.getInstance().getLastAlert() >= 8.64E07)) {
            TodoDatabase db = TodoDatabase.getInstance(context);
            Calendar cal = Calendar.getInstance();
            // The cutoff is now plus getDays() days; with 3 days at 09:00 on the 10th it becomes
            // 09:00 on the 13th.
            cal.add(Calendar.DAY_OF_MONTH, AppPrefs.getInstance().getDays());
            int count = db.getTodoDao().getTodosForDateList("%", cal.getTime()).size();
            if (count > 0) {
                Intent intent = new Intent(context, TodoListActivity.class);
                intent.putExtra("categoryId", -1);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(intent);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras.
                PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                showNotification(context, count, contentIntent);
                AppPrefs.getInstance().setLastAlert(now);
            }
            // Both paths report success, so WorkManager never retries a run that was skipped or
            // found nothing.
            return Result.success();
        }
        return Result.success();
    }

    private void showNotification(Context context, int count, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.alerts_channel_id));
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(context.getString(R.string.title_activity_tasks));
        builder.setContentText(String.format("%d pending task(s) need your attention.", count));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        // The fixed id 0 makes each new alert replace the previous one instead of stacking.
        NotificationManagerCompat.from(context).notify(0, builder.build());
    }
}
