package com.melridor.remindme;

import android.app.backup.BackupAgentHelper;

/**
 * No helpers are added in onCreate, so this agent backs up nothing.
 */
public class MyBackupAgent extends BackupAgentHelper {
	@Override
	public void onCreate() {
	}
}
