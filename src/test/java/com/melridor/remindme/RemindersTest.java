/*
 * Exercises the reminder flows end to end under Robolectric: saving a reminder from the quick
 * screen or straight into the database, letting the AlarmReceiver alarm fire, opening the alarm
 * screen, snoozing, deleting, and the manage list and widget. The WorkQueue shadow records each
 * intent enqueued on the job scheduler, and runWork hands those intents one at a time to an
 * AlarmService, so tests call runWork after every action that queues work and idle to drain the
 * main looper. setUp resets that shared queue, runs AsyncTasks inline and sets `ahead`, the
 * reminder time that stored datetimes and alarm trigger times are compared against.
 */
package com.melridor.remindme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.TimePicker;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.melridor.remindme.database.Alarm;
import com.melridor.remindme.database.AlarmDatabase;
import com.melridor.remindme.database.AlarmTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The WorkQueue shadow stands in for JobSchedulerImpl in every test of this class, so each
 * enqueueWork call passes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemindersTest.WorkQueue.class)
public class RemindersTest {

    /** Keeps the intents queued on JobIntentServices, so that the test runs them on AlarmService. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static and shared by all tests in the run, so setUp clears it before each test.
         */
        static final List<Intent> queue = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // Recorded before delegating, so the superclass still does its own job bookkeeping.
            queue.add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Lets the tests list the alarms the app has set without any real alarm firing.
     */
    private final ShadowAlarmManager alarmManager = shadowOf(context.getSystemService(AlarmManager.class));
    private Calendar ahead;

    @Before
    public void setUp() {
        WorkQueue.queue.clear();
        // AsyncTasks then run on the calling thread, so their database writes are finished before
        // the next assertion reads the tables.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ahead = Calendar.getInstance();
        // Seconds and milliseconds are zeroed because reminder times are saved as hour and minute
        // only; 10:12:37.500 becomes 10:17:00.000, which then matches the stored datetime exactly.
        ahead.add(Calendar.MINUTE, 5);
        ahead.set(Calendar.SECOND, 0);
        ahead.set(Calendar.MILLISECOND, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void runWork() {
        // A fresh service per call, with onHandleWork called directly instead of through the
        // scheduler.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        // The queue is read again on every pass, so work enqueued while an intent is being handled
        // also runs before this returns.
        while (!WorkQueue.queue.isEmpty()) {
            service.onHandleWork(WorkQueue.queue.remove(0));
        }
    }

    private static long number(String sql) {
        // Returns the first column of the first row as a long; a query with no rows makes
        // longForQuery throw, so callers only query rows they expect to exist.
        return DatabaseUtils.longForQuery(RemindMe.database, sql, null);
    }

    /** The AlarmReceiver alarm set (WorkManager sets one of its own), or null. */
    private ShadowAlarmManager.ScheduledAlarm reminderAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager.getScheduledAlarms()) {
            // Alarms are told apart by the component class of the intent saved in their
            // PendingIntent; the first match is returned.
            if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** A reminder at `ahead` for `days` days, as the editor saves it, then POPULATE. */
    private long addReminder(String name, String tag, int days) {
        Calendar to = (Calendar) ahead.clone();
        // The end date is inclusive: for days = 3 it lands two dates after `ahead`, giving three
        // dates in all.
        to.add(Calendar.DATE, days - 1);
        Alarm alarm = new Alarm();
        alarm.setName(name);
        alarm.setTag(tag);
        alarm.setFromDate(AlarmDatabase.dateFormat.format(ahead.getTime()));
        alarm.setToDate(AlarmDatabase.dateFormat.format(to.getTime()));
        alarm.setInterval("0 0 1 0 0");
        long id = alarm.save(RemindMe.database);
        AlarmTime at = new AlarmTime();
        at.setAlarmId(id);
        at.setAt(AlarmDatabase.formatTime(ahead.get(Calendar.HOUR_OF_DAY), ahead.get(Calendar.MINUTE)));
        at.save(RemindMe.database);
        // The id goes in as a String extra, and runWork then handles the POPULATE at once.
        AlarmService.enqueueWork(context, new Intent().setAction("POPULATE").putExtra("alarm_id", String.valueOf(id)));
        runWork();
        return id;
    }

    private static void touchDial(CircularSeekBar bar, double degrees) {
        // The touch lands on a circle of a third of the width around the centre; 0 degrees is
        // straight up and angles run clockwise, so 90 degrees gives (width/2 + r, height/2).
        float r = bar.getWidth() / 3f;
        float x = bar.getWidth() / 2f + (float) (r * Math.sin(Math.toRadians(degrees)));
        float y = bar.getHeight() / 2f - (float) (r * Math.cos(Math.toRadians(degrees)));
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a single tap at that angle.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void quickReminderIsScheduledFiresAndSnoozes() throws Exception {
        // A plain-text share, whose text must show up prefilled in the message field.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Call Bob");
        QuickReminderActivity quick = Robolectric.buildActivity(QuickReminderActivity.class, share).setup().get();
        assertEquals("Call Bob", ((EditText) quick.findViewById(R.id.msg_et)).getText().toString());
        ((DatePicker) quick.findViewById(R.id.datePicker)).updateDate(ahead.get(Calendar.YEAR), ahead.get(Calendar.MONTH), ahead.get(Calendar.DATE));
        ((TimePicker) quick.findViewById(R.id.timePicker)).setHour(ahead.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) quick.findViewById(R.id.timePicker)).setMinute(ahead.get(Calendar.MINUTE));
        quick.findViewById(R.id.save).performClick();
        // Saving only queues work, so nothing is in the database until runWork handles it.
        runWork();

        long alarmId = number("SELECT _id FROM alarm WHERE name = 'Call Bob'");
        assertEquals(1, number("SELECT count(*) FROM alarmtime WHERE alarm_id = " + alarmId));
        // Because `ahead` has no seconds, the stored datetime must equal it to the millisecond.
        assertEquals(ahead.getTimeInMillis(), number("SELECT datetime FROM alarmmsg WHERE status = 'A' AND alarm_id = " + alarmId));
        assertEquals(ahead.getTimeInMillis(), reminderAlarm().triggerAtTime);
        // Moves the clock 100 ms on so that work posted with a delay runs before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(quick).getNextStartedActivity().getComponent().getClassName());

        // The alarm fires: the message is sent and nothing else is left to schedule.
        reminderAlarm().operation.send();
        // send only posts the broadcast; idle delivers it to AlarmReceiver and runWork then
        // handles the work it queued.
        idle();
        runWork();
        assertEquals(0, number("SELECT count(*) FROM alarmmsg WHERE status != 'C'"));
        assertNull(reminderAlarm());
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Call Bob", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("reminders", notification.getChannelId());

        // The saved intent of the notification's content intent is reused to open the alarm screen
        // just as a tap would.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        UserActivity user = Robolectric.buildActivity(UserActivity.class, open).setup().get();
        idle();
        assertEquals("Call Bob", ((TextView) user.findViewById(R.id.textView1)).getText().toString());
        // A full turn of the dial (5 minutes up to 60, then past 0) moves it on to hours.
        CircularSeekBar dial = user.findViewById(R.id.circularSeekBar);
        touchDial(dial, 359.9);
        touchDial(dial, 0);
        // At this point on the dial the snooze button is off, which the test requires before
        // choosing an hour value.
        assertFalse(user.findViewById(R.id.button2).isEnabled());
        touchDial(dial, 30);
        assertEquals("2 hours", ((TextView) user.findViewById(R.id.textView2)).getText().toString());
        // Captured before the click, because the snoozed time is computed from the clock during
        // handling.
        long before = System.currentTimeMillis();
        user.findViewById(R.id.button2).performClick();
        runWork();
        long snoozed = number("SELECT datetime FROM alarmmsg WHERE status = 'A'");
        // Two hours is 7,200,000 ms, so the new time must fall between `before` and the time after
        // handling, each plus two hours.
        assertTrue(snoozed >= before + 7200000 && snoozed <= System.currentTimeMillis() + 7200000);
        assertEquals(snoozed, reminderAlarm().triggerAtTime);
        assertTrue(user.isFinishing());
    }

    private void deleteFromAlarmScreen(long messageId, long alarmId, int item) {
        Intent open = new Intent(context, UserActivity.class).putExtra("_id", messageId).putExtra("alarm_id", alarmId);
        // The extras name the message and its reminder, as the notification's intent does.
        UserActivity user = Robolectric.buildActivity(UserActivity.class, open).setup().get();
        // Opening the alarm screen cancels the alarm that is set.
        assertNull(reminderAlarm());
        user.findViewById(R.id.more_btn).performClick();
        // The popup is never shown on screen; its click listener is called directly with the
        // chosen menu item.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        runWork();
        assertTrue(user.isFinishing());
    }

    @Test
    public void alarmScreenDeletesThisOneThenTheSeries() throws Exception {
        // With no tag and three days, this is expected to create three messages.
        long alarmId = addReminder("Take pills", null, 3);
        long first = number("SELECT min(_id) FROM alarmmsg");
        // The next message by id after the first one.
        long second = number("SELECT min(_id) FROM alarmmsg WHERE _id > " + first);
        // The first one fires; once its alarm screen is dismissed, the next one's alarm is set again.
        reminderAlarm().operation.send();
        idle();
        runWork();
        Intent open = new Intent(context, UserActivity.class).putExtra("_id", first).putExtra("alarm_id", alarmId);
        // Dismissing the alarm screen, then running the queued work, is what sets the next alarm
        // again.
        Robolectric.buildActivity(UserActivity.class, open).setup().get().findViewById(R.id.button1).performClick();
        runWork();
        assertEquals(number("SELECT datetime FROM alarmmsg WHERE _id = " + second), reminderAlarm().triggerAtTime);
        deleteFromAlarmScreen(first, alarmId, R.id.menu_delete);
        // Only the first message is deleted; the other two stay in status 'A' and the second's
        // alarm remains set.
        assertEquals(1, number("SELECT count(*) FROM alarmmsg WHERE status = 'C' AND _id = " + first));
        assertEquals(2, number("SELECT count(*) FROM alarmmsg WHERE status = 'A'"));
        assertEquals(number("SELECT datetime FROM alarmmsg WHERE _id = " + second), reminderAlarm().triggerAtTime);

        // The repeating delete removes the whole series, so no message is left outside status 'C'
        // and no alarm is set.
        deleteFromAlarmScreen(second, alarmId, R.id.menu_delete_repeating);
        assertEquals(0, number("SELECT count(*) FROM alarmmsg WHERE status != 'C'"));
        assertNull(reminderAlarm());
    }

    @Test
    public void manageListsFindsAndDeletesWhileTheWidgetFollows() {
        addReminder("Pay rent", "BILLS", 3);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget builds the widget through ReminderWidget, so the view already shows the
        // pending reminder.
        int widgetId = widgets.createWidget(ReminderWidget.class, R.layout.reminder_widget);
        View widget = widgets.getViewFor(widgetId);
        assertEquals("Pay rent", ((TextView) widget.findViewById(R.id.msg_tv)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.icon_iv).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.empty).getVisibility());

        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        // Lets the list load its rows before the adapter is read.
        idle();
        ListView list = manage.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pay rent", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // The from column must use the app's date pattern, not a fixed one.
        assertEquals(new SimpleDateFormat(RemindMe.getDatePattern()).format(ahead.getTime()),
                ((TextView) row.findViewById(R.id.from_tv)).getText().toString());
        assertEquals("3 pending", ((TextView) row.findViewById(R.id.pending_tv)).getText().toString());

        EditText search = manage.findViewById(R.id.search_edit);
        // The search filters as text changes; "zzz" matches nothing, so the empty view shows.
        search.setText("zzz");
        assertEquals(View.VISIBLE, manage.findViewById(android.R.id.empty).getVisibility());
        search.setText("rent");
        assertEquals(1, list.getAdapter().getCount());
        // The reminder lies in the future, so the expired filter hides it and the active filter
        // brings it back.
        manage.findViewById(R.id.expired_btn).performClick();
        assertEquals(View.VISIBLE, manage.findViewById(android.R.id.empty).getVisibility());
        manage.findViewById(R.id.active_btn).performClick();
        assertEquals(1, list.getAdapter().getCount());

        // Deleting with no row selected only shows a toast and removes nothing.
        shadowOf(manage).clickMenuItem(R.id.action_delete);
        assertEquals("No item selected", ShadowToast.getTextOfLatestToast());
        // Selects row 0 so the next delete has an item to act on.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        shadowOf(manage).clickMenuItem(R.id.action_delete);
        // The deletion queues work, which has to run before the tables, alarms and widget change.
        runWork();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, number("SELECT count(*) FROM alarmmsg WHERE status != 'C'"));
        assertNull(reminderAlarm());
        // Fetched again, because the widget view is rebuilt when the app updates it.
        widget = widgets.getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.msg_tv).getVisibility());
    }

    @Test
    public void emptyMessageIsRefusedAndMoreOptionsHandsOverTheMessage() {
        // Built with no share extras, so the message field starts empty.
        QuickReminderActivity quick = Robolectric.buildActivity(QuickReminderActivity.class).setup().get();
        quick.findViewById(R.id.save).performClick();
        assertEquals("Enter a message", ShadowToast.getTextOfLatestToast());
        assertEquals(0, number("SELECT count(*) FROM alarm"));
        // A refused save must not even queue work.
        assertTrue(WorkQueue.queue.isEmpty());

        ((EditText) quick.findViewById(R.id.msg_et)).setText("Water plants");
        // "More options" stands between Cancel and Save.
        ((ViewGroup) quick.findViewById(R.id.save).getParent()).getChildAt(1).performClick();
        Intent next = shadowOf(quick).getNextStartedActivity();
        assertEquals(AddAlarmActivity.class.getName(), next.getComponent().getClassName());
        // The typed message is passed on under the "msg" extra, and the quick screen closes.
        assertEquals("Water plants", next.getStringExtra("msg"));
        assertTrue(quick.isFinishing());
    }

    @Test
    public void quickLauncherSettingOpensQuickReminder() {
        // commit writes at once, so SplashActivity reads "quick" when it starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("launcher_pref", "quick").commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(QuickReminderActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Launching also queues a CREATE as the first work item.
        assertEquals("CREATE", WorkQueue.queue.get(0).getAction());
    }
}
