/*
 * Drives the settings screen and the purchase paths against Robolectric and the BillingTestHelper
 * store. Most tests write preference values, open SettingsActivity, tap rows with click and check
 * the summaries, the dialogs and RemindMe's prime state. The store starts unpaid and is reset
 * after every test; PaidApp makes it own a subscription before the app starts, and
 * finishStartCheck waits for the check the app runs at start. The backup test reads the helpers
 * registered by MyBackupAgent through reflection.
 */
package com.melridor.remindme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.backup.BackupHelperDispatcher;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingTestHelper;
import com.android.billingclient.api.Purchase;
import com.melridor.remindme.util.AppUtils;
import com.melridor.remindme.util.ResultCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The app as started by a user whose store already holds a paid subscription. */
    public static class PaidApp extends TestRemindMe {
        @Override
        public void onCreate() {
            // Must come before super.onCreate, because the start check launched there reads what
            // the store owns.
            BillingTestHelper.ownPaid(BillingClient.SkuType.SUBS, "prime_monthly");
            super.onCreate();
        }
    }

    @After
    public void unpaidStore() {
        // Drops any purchase a test set up so it cannot carry over into the next test.
        BillingTestHelper.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the SubscriptionCheckTask the app starts, then for the store's answers. */
    private static void finishStartCheck() throws InterruptedException {
        // SERIAL_EXECUTOR runs tasks one after another, so this countDown runs only after tasks
        // submitted before it are done; the ten-second wait fails the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The store's answers arrive as posts on the main looper, so idling delivers them.
        idle();
    }

    private static void storeValues() {
        // commit writes synchronously, so the settings screen opened next reads these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("time_option", "24").putString("date_range", "2").putString("date_format", "yyyy-MM-dd")
                .putString("mode_pref", "timetable").putString("launcher_pref", "quick")
                .putString("ringtone_pref", "").putString("snooze_time", "").commit();
    }

    private static SettingsActivity open(Intent intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row of the preference in the single list. */
    private static void click(SettingsActivity activity, String key) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by identity with the Preference object; a key with no row in the
            // list is silently skipped.
            if (adapter.getItem(i) == activity.findPreference(key)) {
                // A null view is enough for the list to fire its click, with the position reused
                // as the id.
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private static boolean isThirtyDaysOfPrime() {
        // Time left is measured from now, so the check allows the range above 29 days up to 30
        // days for time spent since the purchase; expiry at purchase + 30 days, read 2 s later,
        // leaves 30 days minus 2 s.
        long left = RemindMe.getSubscriptionExpiry() - System.currentTimeMillis();
        return RemindMe.isPrime() && !RemindMe.isAdsEnabled() && left > 29 * DateUtils.DAY_IN_MILLIS && left <= 30 * DateUtils.DAY_IN_MILLIS;
    }

    @Test
    public void singleListShowsStoredValuesAndKeepsSnoozeTimeValid() {
        storeValues();
        SettingsActivity activity = open(new Intent());
        assertEquals("24-hour", activity.findPreference("time_option").getSummary());
        assertEquals("Next 30 days", activity.findPreference("date_range").getSummary());
        assertEquals("2025-12-31", activity.findPreference("date_format").getSummary());
        assertEquals("Timetable", activity.findPreference("mode_pref").getSummary());
        assertEquals("Quick reminder", activity.findPreference("launcher_pref").getSummary());
        assertEquals("Silent", activity.findPreference("ringtone_pref").getSummary());
        assertEquals("5 minutes", activity.findPreference("snooze_time").getSummary());
        // An empty snooze value still gives a progress of 5, matching the summary.
        assertEquals(5, RemindMe.getSnoozeProgress());

        click(activity, "time_option");
        ((AlertDialog) ((ListPreference) activity.findPreference("time_option")).getDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("12-hour", activity.findPreference("time_option").getSummary());
        assertFalse(RemindMe.is24HourFormat());

        EditTextPreference snooze = (EditTextPreference) activity.findPreference("snooze_time");
        // An empty entry falls back to 5 minutes, and "1" gives the singular "1 minute".
        typeSnooze(activity, snooze, "");
        assertEquals("5 minutes", snooze.getSummary());
        assertEquals(5, RemindMe.getSnoozeProgress());
        typeSnooze(activity, snooze, "1");
        assertEquals("1 minute", snooze.getSummary());
        assertEquals(1, RemindMe.getSnoozeProgress());
    }

    private static void typeSnooze(SettingsActivity activity, EditTextPreference snooze, String typed) {
        click(activity, "snooze_time");
        snooze.getEditText().setText(typed);
        ((AlertDialog) snooze.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void headersShowEachCategoryWithStoredValues() {
        storeValues();
        SettingsActivity activity = open(new Intent());
        assertTrue(activity.onIsMultiPane());
        // Three header rows, and no single preference list of the activity's own.
        assertEquals(3, activity.getListView().getAdapter().getCount());
        assertNull(activity.findPreference("time_option"));

        PreferenceFragment general = shownFragment(activity);
        assertEquals("24-hour", general.findPreference("time_option").getSummary());
        assertEquals("Next 30 days", general.findPreference("date_range").getSummary());
        assertEquals("Quick reminder", general.findPreference("launcher_pref").getSummary());

        // Header 1 holds the notification settings; idling lets the fragment swap finish.
        activity.getListView().performItemClick(null, 1, 1);
        idle();
        PreferenceFragment notifications = shownFragment(activity);
        assertEquals("Silent", notifications.findPreference("ringtone_pref").getSummary());
        assertEquals("5 minutes", notifications.findPreference("snooze_time").getSummary());

        activity.getListView().performItemClick(null, 2, 2);
        idle();
        Preference upgrade = shownFragment(activity).findPreference("upgrade_pref");
        assertTrue(upgrade.isEnabled());
        // The activity itself handles taps on the upgrade entry.
        assertEquals(activity, upgrade.getOnPreferenceClickListener());
    }

    private static PreferenceFragment shownFragment(SettingsActivity activity) {
        PreferenceFragment shown = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            // The last visible PreferenceFragment wins; null comes back if none is visible.
            if (fragment instanceof PreferenceFragment && fragment.isVisible()) {
                shown = (PreferenceFragment) fragment;
            }
        }
        return shown;
    }

    @Test
    public void offlineUpgradeAndCreditsSayNoConnectivity() {
        // No active network, so both entries must stop before opening anything.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SettingsActivity activity = open(new Intent());
        for (String key : new String[]{"upgrade_pref", "credits_pref"}) {
            // Cleared each round so the previous entry's toast cannot pass for this one.
            ShadowToast.reset();
            click(activity, key);
            assertEquals("No connectivity", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void upgradeListsBothProductsAndTheUnpaidStoreLeavesPrimeOff() throws Exception {
        finishStartCheck();
        assertFalse(RemindMe.isPrime());
        SettingsActivity activity = open(new Intent());
        click(activity, "upgrade_pref");
        // By the time the products list opens, the progress dialog is closed.
        assertFalse(activity.progressDialog.isShowing());
        AlertDialog products = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(products).getItems();
        assertEquals(2, items.length);
        assertTrue(items[0].toString().startsWith("prime_30_days"));
        assertTrue(items[1].toString().startsWith("prime_monthly"));

        // With nothing owned in the store, choosing a product leaves prime off and ads on.
        shadowOf(products).clickOnItem(0);
        idle();
        assertFalse(products.isShowing());
        assertFalse(RemindMe.isPrime());
        assertTrue(RemindMe.isAdsEnabled());
        assertTrue(activity.findPreference("upgrade_pref").isEnabled());
    }

    @Test
    public void paidPurchaseFromTheUpgradePromptGivesThirtyDaysOfPrime() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity hosts the prompt; errors are ignored here.
        AppUtils.showUpgradeDialog(screen, new ResultCallback() {
            @Override
            public void onError(Exception e) {
            }
        });
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button started SettingsActivity, and the very intent it used is opened
        // here.
        SettingsActivity activity = open(shadowOf(screen).getNextStartedActivity());
        AlertDialog products = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(products.isShowing());
        // Owned only now, after the products dialog is up, so prime can come only from choosing
        // the product.
        Purchase paid = BillingTestHelper.ownPaid(BillingClient.SkuType.INAPP, "prime_30_days");

        shadowOf(products).clickOnItem(0);
        idle();
        assertTrue(isThirtyDaysOfPrime());
        assertFalse(activity.findPreference("upgrade_pref").isEnabled());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        // Granting prime also acknowledges the purchase in the store.
        assertTrue(paid.isAcknowledged());
    }

    @Test
    @Config(application = PaidApp.class)
    public void startCheckFindsOwnedPurchaseAndSettingsDisablePrimeEntries() throws Exception {
        // With PaidApp the store already owns prime_monthly when the start check runs.
        finishStartCheck();
        assertTrue(isThirtyDaysOfPrime());
        SettingsActivity activity = open(new Intent());
        assertFalse(activity.findPreference("upgrade_pref").isEnabled());
        assertFalse(activity.findPreference("credits_pref").isEnabled());
    }

    @Test
    public void backupAgentBacksUpPreferencesAndDatabases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest must name this agent for backups to use it.
        assertEquals(MyBackupAgent.class.getName(), app.getApplicationInfo().backupAgentName);
        MyBackupAgent agent = Robolectric.setupBackupAgent(MyBackupAgent.class);
        List<String> prefs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // The helpers are read from private fields; every helper that is not for preferences is
        // taken to be a file helper.
        for (Object helper : ((Map<?, ?>) read(BackupHelperDispatcher.class, agent.getDispatcher(), "mHelpers")).values()) {
            if (helper instanceof SharedPreferencesBackupHelper) {
                prefs.addAll(Arrays.asList((String[]) read(SharedPreferencesBackupHelper.class, helper, "mPrefGroups")));
            } else {
                for (String name : (String[]) read(FileBackupHelper.class, helper, "mFiles")) {
                    files.add(new File((File) read(FileBackupHelper.class, helper, "mFilesDir"), name).getCanonicalFile());
                }
            }
        }
        // List equality also checks the order the helpers return.
        assertEquals(List.of(PreferenceManager.getDefaultSharedPreferencesName(app), app.getPackageName() + ".TASKS"), prefs);
        // Canonical files compare equal however the directory and name were joined.
        assertEquals(List.of(app.getDatabasePath("remindme.db").getCanonicalFile(), app.getDatabasePath("todos.db").getCanonicalFile()), files);
    }

    private static Object read(Class<?> owner, Object object, String name) throws Exception {
        // getDeclaredField only finds fields declared on that exact class, so the owner is passed
        // explicitly.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    public void creditsWithNoAdServedSayTryLaterAndARewardAddsADay() {
        SettingsActivity activity = open(new Intent());
        click(activity, "credits_pref");
        AlertDialog credits = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.credits_msg), shadowOf(credits).getMessage().toString());
        assertEquals(activity.getString(R.string.try_later), ShadowToast.getTextOfLatestToast());
        // No ad is served in tests, so no rewarded ad is ever loaded.
        assertNull(activity.rewardedAd);

        ShadowToast.reset();
        credits.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.try_later), ShadowToast.getTextOfLatestToast());
        assertFalse(RemindMe.isPrime());

        // The reward callback is called directly, with null for the reward item.
        activity.rewardedAdCallback.onUserEarnedReward(null);
        long left = RemindMe.getSubscriptionExpiry() - System.currentTimeMillis();
        // One day of prime, allowing for time spent since the reward: more than 23 hours and at
        // most 24 hours left.
        assertTrue(RemindMe.isPrime() && left > 23 * DateUtils.HOUR_IN_MILLIS && left <= DateUtils.DAY_IN_MILLIS);
    }
}
