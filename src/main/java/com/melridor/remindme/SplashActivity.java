/*
 * Launch screen that enqueues a CREATE action for AlarmService, then opens MainActivity or
 * QuickReminderActivity depending on RemindMe.isMainLauncher, and finishes itself.
 */
package com.melridor.remindme;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, AlarmService.class);
        intent.setAction("CREATE");
        AlarmService.enqueueWork(this, intent);

        startActivity(new Intent(getApplicationContext(), RemindMe.isMainLauncher() ? MainActivity.class : QuickReminderActivity.class));
        finish();
    }
}
