/*
 * Sets up shared state at process start, then serves settings through static accessors. onCreate
 * fills the static context, preferences and reminder database that the rest of the app reads
 * directly, creates the alerts notification channel and starts a subscription check. Most getters
 * read a string preference and compare or parse it, and fall back to a default until the setting
 * is saved. Prime status is a single expiry time in preferences, which the Prime and ads checks
 * compare against the clock.
 */
package com.melridor.remindme;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.melridor.remindme.billing.SubscriptionCheckTask;
import com.melridor.remindme.database.AlarmDatabase;

/**
 * The application: holds the open reminder database and reads the settings that the screens share.
 */
public class RemindMe extends Application {

    public static Context context;
    public static SQLiteDatabase database;
    public static AlarmDatabase alarms;
    private static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Must come first: the settings getters read prefs and fail with NullPointerException if
        // called before onCreate has run.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        alarms = new AlarmDatabase(this);
        // The writable database is opened once here and shared through the static field.
        database = alarms.getWritableDatabase();
        // WorkManager is initialized by hand with a default configuration; initialize may run only
        // once per process.
        WorkManager.initialize(this, new Configuration.Builder().build());
        // Creating the alerts channel at start means it exists before any notification is posted;
        // the returned id is not needed here.
        getChannelId(getString(R.string.alerts_channel_id), this);
        new SubscriptionCheckTask().execute();
    }

    public static String getDatePattern() {
        return prefs.getString("date_format", "dd MMM yyyy");
    }

    public static boolean is24HourFormat() {
        // Any stored value other than "24", including the default "12", means 12-hour time.
        return "24".equals(prefs.getString("time_option", "12"));
    }

    public static boolean isRepeatByDefault() {
        return prefs.getBoolean("repeat_pref", false);
    }

    public static String getDefaultRingtone() {
        return prefs.getString("ringtone_pref", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }

    public static int getSnoozeProgress() {
        // The option is kept as a string; the default "5" parses to 5, and a non-numeric value
        // would throw NumberFormatException.
        return Integer.parseInt(prefs.getString("snooze_time", "5"));
    }

    public static boolean isMainLauncher() {
        return "main".equals(prefs.getString("launcher_pref", "main"));
    }

    public static boolean isFirstRun() {
        return prefs.getBoolean("first_run", true);
    }

    public static void markShowcaseSeen() {
        prefs.edit().putBoolean("first_run", false).apply();
    }

    public static void setListStyle(boolean list) {
        // Stored as "list" or "timetable"; isListStyle treats anything but "list" as timetable.
        prefs.edit().putString("mode_pref", list ? "list" : "timetable").apply();
    }

    public static boolean isListStyle() {
        return "list".equals(prefs.getString("mode_pref", "list"));
    }

    // 1 = day, 2 = three days, 3 = week
    public static int getCalendarViewMode() {
        return prefs.getInt("calendar_mode", 3);
    }

    public static void saveCalendarViewMode(int mode) {
        prefs.edit().putInt("calendar_mode", mode).apply();
    }

    public static void saveChoice(int choice) {
        prefs.edit().putString("date_range", String.valueOf(choice)).apply();
    }

    public static int getChoice() {
        // Read back as the string saveChoice writes; "0" when never saved.
        return Integer.parseInt(prefs.getString("date_range", "0"));
    }

    /**
     * One notification channel per category, named after it; no category uses "reminders".
     */
    public static String getChannelId(String categoryName, Context context) {
        // TextUtils.isEmpty covers both null and "", so either maps to "reminders".
        String channelId = TextUtils.isEmpty(categoryName) ? "reminders" : categoryName;
        // Channels exist only from Android 8.0 (API 26); below that the id is returned without
        // creating anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // An existing channel is left untouched, so settings the user changed on it stay.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                        NotificationManager.IMPORTANCE_HIGH));
            }
        }
        return channelId;
    }

    public static void openChannelSettings(String channelId, Context context) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static boolean isPrime() {
        // Must be strictly later than now; the default expiry 0 means never Prime.
        return getSubscriptionExpiry() > System.currentTimeMillis();
    }

    public static boolean isAdsEnabled() {
        return !isPrime();
    }

    public static void setPrimeUntil(long millis) {
        prefs.edit().putLong("prime_until", millis).apply();
    }

    public static long getSubscriptionExpiry() {
        return prefs.getLong("prime_until", 0);
    }

    /**
     * Days are added to the current expiry, or to now once Prime has run out.
     */
    public static void extendPrime(int days) {
        // Example: an expiry that lapsed yesterday plus 30 days gives now plus 30 days; an expiry
        // 10 days ahead gives 40 days from now. days times DAY_IN_MILLIS is computed as a long.
        setPrimeUntil(Math.max(System.currentTimeMillis(), getSubscriptionExpiry()) + days * DateUtils.DAY_IN_MILLIS);
    }

    public static boolean shouldRequestReview() {
        return !prefs.getBoolean("reviewed", false);
    }

    public static void setReviewed() {
        prefs.edit().putBoolean("reviewed", true).apply();
    }

    // The main list's custom range choice: its number of days from today on.
    public static int getCustomRange() {
        return prefs.getInt("custom_range", 3);
    }

    public static void saveCustomRange(int days) {
        prefs.edit().putInt("custom_range", days).apply();
    }
}
