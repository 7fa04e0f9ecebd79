/*
 * Gives one shared SharedPreferences wrapper over a private file named after the package plus
 * ".TASKS", with getters that return a default when a key is missing. The instance is built on
 * first use from RemindMe.context, so that must be set before getInstance is first called.
 */
package com.melridor.remindme.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.melridor.remindme.RemindMe;

public class AppPrefs {

	private SharedPreferences prefs;

	/**
	 * The holder class is initialised only on the first getInstance call, and JVM class
	 * initialisation creates INSTANCE exactly once.
	 */
	private static class InstanceHolder {
		private static final AppPrefs INSTANCE = new AppPrefs();
	}

	public static AppPrefs getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private AppPrefs() {
		Context context = RemindMe.context;
		prefs = context.getSharedPreferences(context.getPackageName() + ".TASKS",
				Context.MODE_PRIVATE);
	}

	public int getDays() {
		return prefs.getInt("days", 1);
	}

	public void setLastAlert(long time) {
		// commit writes synchronously; its success flag is not checked.
		prefs.edit().putLong("last_alert", time).commit();
	}

	public long getLastAlert() {
		return prefs.getLong("last_alert", 0);
	}

	public long getCategoryId() {
		return prefs.getLong("categoryId", 0);
	}

	public SharedPreferences getPreferences() {
		return prefs;
	}

	public boolean isAlertsEnabled() {
		return prefs.getBoolean("alerts", false);
	}

	public boolean isEditMode() {
		return prefs.getBoolean("isEditMode", true);
	}

}
