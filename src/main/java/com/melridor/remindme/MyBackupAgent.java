package com.melridor.remindme;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * Backs up the default preferences, AppPrefs' ".TASKS" preferences and the two databases,
 * remindme.db and todos.db.
 */
public class MyBackupAgent extends BackupAgentHelper {
	@Override
	public void onCreate() {
		addHelper("prefs", new SharedPreferencesBackupHelper(this, getPackageName() + "_preferences", getPackageName() + ".TASKS"));
		// FileBackupHelper's names are under getFilesDir(); the databases folder is beside it.
		addHelper("databases", new FileBackupHelper(this, "../databases/remindme.db", "../databases/todos.db"));
	}
}
