package com.melridor.remindme;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * Robolectric's application for the tests: a fresh WorkManager per test that runs its work at once,
 * then the app's own start.
 */
public class TestRemindMe extends RemindMe {
    @Override
    public void onCreate() {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config, new WorkManagerTaskExecutor(Runnable::run), true));
        super.onCreate();
    }
}
