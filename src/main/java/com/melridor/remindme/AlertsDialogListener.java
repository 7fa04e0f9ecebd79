/*
 * Applies the alert settings dialog. The switch state and day count are saved to preferences, then
 * one named periodic job is scheduled or cancelled to match.
 */
package com.melridor.remindme;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.melridor.remindme.prefs.AppPrefs;
import com.melridor.remindme.todos.core.async.AlertsWorker;

import java.util.concurrent.TimeUnit;

class AlertsDialogListener implements DialogInterface.OnClickListener {

    final TodoListActivity activity;
    final EditText text;
    final Switch toggle;

    AlertsDialogListener(TodoListActivity activity, EditText text, Switch toggle) {
        this.activity = activity;
        this.text = text;
        this.toggle = toggle;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Save preferences and schedule or cancel the daily alerts work
        int days = TextUtils.isEmpty(text.getText()) ? 1 : Integer.parseInt(text.getText().toString());
        // days is 1 when the field is empty and the typed number otherwise; for example, typing 3
        // saves 3 and repeats the job every three days.
        activity.prefs.edit()
                .putBoolean("alerts", toggle.isChecked())
                .putInt("days", days)
                .apply();

        if (toggle.isChecked()) {
            // Resets the stored last-alert time to 0 so the newly scheduled job starts with no
            // alert on record.
            AppPrefs.getInstance().setLastAlert(0L);
            // Setup jobs for daily alerts
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(AlertsWorker.class, days, TimeUnit.DAYS).build();
            // REPLACE swaps out any job already queued under this name, so confirming the dialog
            // again reschedules the job rather than adding a second one.
            WorkManager.getInstance().enqueueUniquePeriodicWork("daily_alerts", ExistingPeriodicWorkPolicy.REPLACE, request);
            activity.refreshLists();
        } else {
            // Cancelling by the same unique name stops the job that is enqueued above.
            WorkManager.getInstance().cancelUniqueWork("daily_alerts");
        }
    }
}
