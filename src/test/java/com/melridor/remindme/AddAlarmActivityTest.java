/*
 * Robolectric tests that drive AddAlarmActivity, and QuickReminderActivity's hand-off to it,
 * through their views and dialogs. The results are checked in RemindMe.database. The alarm row is
 * read back with Alarm.load, and message times come from running AlarmService's POPULATE work
 * directly. Each helper that clicks or opens something then idles the main looper, so posted
 * handlers have run before the next assert. Dates are built relative to today by day(), and the
 * "mode" extra picks copy (101) or edit (102) for an existing alarm.
 */
package com.melridor.remindme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melridor.remindme.database.Alarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Robolectric runner gives each test a fresh application, so the database starts empty in
 * every test.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAlarmActivityTest {

    @Test
    public void moreOptionsFromQuickReminderSavesOneTimeReminder() {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // fill.
        QuickReminderActivity quick = Robolectric.buildActivity(QuickReminderActivity.class).setup().get();
        // The reminder is three days ahead at 10:30, so it lies in the future.
        Calendar at = day(3, 10, 30);
        ((EditText) quick.findViewById(R.id.msg_et)).setText("Dentist");
        ((DatePicker) quick.findViewById(R.id.datePicker)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE));
        ((TimePicker) quick.findViewById(R.id.timePicker)).setCurrentHour(10);
        ((TimePicker) quick.findViewById(R.id.timePicker)).setCurrentMinute(30);
        ArrayList<View> more = new ArrayList<>();
        // The "more" control is found by its visible text, and get(0) takes the first match.
        quick.getWindow().getDecorView().findViewsWithText(more, quick.getString(R.string.quick_more), View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();

        // The intent QuickReminderActivity started carries the message, date and time, and the
        // editor must show them all.
        AddAlarmActivity editor = open(shadowOf(quick).getNextStartedActivity());
        assertEquals("Dentist", text(editor, R.id.msg_et));
        assertEquals(10, (int) editor.timePicker.getCurrentHour());
        assertEquals(at.get(Calendar.DATE), editor.datePicker.getDayOfMonth());
        click(editor, R.id.save);

        // The highest alarm id is the row this save just inserted.
        long id = lastAlarmId();
        // Exactly one message at the chosen instant is expected. day() zeroes seconds and
        // milliseconds, so the times compare equal.
        assertEquals(List.of(at.getTimeInMillis()), populate(id));
        Alarm alarm = load(id);
        assertEquals("Dentist", alarm.getName());
        // A null rule marks a one-time reminder.
        assertNull(alarm.getRule());
        // Not Prime: the upgrade prompt stays and the editor waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The upgrade dialog is still up one second later, and the editor has not begun to finish.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void weeklyReminderSavesOneMessagePerWeek() {
        // Repeat choice 2 is weekly, from day 7 to day 35 at 18:00.
        long id = createWeekly("Gym");
        List<Long> times = populate(id);
        // Days 7, 14, 21, 28 and 35 give five messages, so the end date is included.
        assertEquals(5, times.size());
        assertEquals(day(7, 18, 0).getTimeInMillis(), (long) times.get(0));
        assertEquals(day(35, 18, 0).getTimeInMillis(), (long) times.get(4));
        // Calendar.DAY_OF_WEEK counts Sunday as 1. If day 7 falls on a Tuesday, the rule must read
        // "0 3 0".
        assertEquals("0 " + day(7, 18, 0).get(Calendar.DAY_OF_WEEK) + " 0", load(id).getRule());
    }

    @Test
    public void monthlyReminderOnThe31stKeepsItsDayAfterShorterMonths() {
        // Both calendars start at midnight today, and only year, month and date are changed below.
        // from becomes 31 January next year, and to becomes 31 May of that same year.
        Calendar from = day(0, 0, 0), to = day(0, 0, 0);
        from.set(from.get(Calendar.YEAR) + 1, Calendar.JANUARY, 31);
        to.set(from.get(Calendar.YEAR), Calendar.MAY, 31);
        List<Integer> days = new ArrayList<>();
        // Repeat choice 3 is monthly.
        for (long time : populate(create("Rent", 3, from, to))) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(time);
            days.add(at.get(Calendar.DATE));
        }
        // Setting 1 February makes getActualMaximum return 28 or 29, whichever that year has.
        from.set(from.get(Calendar.YEAR), Calendar.FEBRUARY, 1);
        // February and April clamp the 31st to their last day, and March and May return to 31. So
        // the day of month comes from the start date, not from the previous message.
        assertEquals(List.of(31, from.getActualMaximum(Calendar.DATE), 31, 30, 31), days);
    }

    @Test
    public void editModeShowsAlarmAndSavesChangesInPlace() {
        long id = createWeekly("Gym");
        populate(id);
        // Mode 102 opens the saved alarm for editing.
        AddAlarmActivity editor = open(edit(102, id));
        assertEquals("Gym", text(editor, R.id.msg_et));
        // radio1 is the repeating choice, and spinner position 2 is weekly, matching what
        // createWeekly chose.
        assertTrue(((RadioButton) editor.findViewById(R.id.radio1)).isChecked());
        assertEquals(2, ((Spinner) editor.findViewById(R.id.repeat_spinner)).getSelectedItemPosition());
        // Both date fields use the editor's own dateFormat, so the comparison does not depend on
        // the locale.
        assertEquals(editor.dateFormat.format(day(35, 0, 0).getTime()), text(editor, R.id.end_date_tv));
        assertEquals(editor.dateFormat.format(day(7, 0, 0).getTime()), text(editor, R.id.start_date_tv));

        // Now once only: the rule goes and the weekly messages are replaced by one.
        ((EditText) editor.findViewById(R.id.msg_et)).setText("Swim");
        // radio0 is the once-only choice.
        click(editor, R.id.radio0);
        click(editor, R.id.save);
        // No new row appears, so the save updated the same id.
        assertEquals(id, lastAlarmId());
        // The single message keeps the old start date and the 18:00 time.
        assertEquals(List.of(day(7, 18, 0).getTimeInMillis()), populate(id));
        assertEquals("Swim", load(id).getName());
        assertNull(load(id).getRule());
    }

    @Test
    public void copyModeSavesNewAlarm() {
        long id = createWeekly("Gym");
        // Mode 101 copies the alarm into a new one.
        AddAlarmActivity editor = open(edit(101, id));
        click(editor, R.id.save);
        // Not Prime: the upgrade prompt. No thanks with no ad to show leaves the editor.
        clickDialog(android.R.id.button2);
        // Finishing shows that declining the prompt closed the editor.
        assertTrue(editor.isFinishing());
        long copy = lastAlarmId();
        // The copy has its own id, and the original row is left in place.
        assertNotEquals(id, copy);
        assertEquals("Gym", load(copy).getName());
        assertEquals(load(id).getRule(), load(copy).getRule());
        // The copy produces the same five weekly messages on its own.
        assertEquals(5, populate(copy).size());
    }

    @Test
    public void emptyMessageIsRefused() {
        // The intent has no extras, so the message field is empty.
        AddAlarmActivity editor = open(new Intent(RuntimeEnvironment.getApplication(), AddAlarmActivity.class));
        click(editor, R.id.save);
        assertEquals("Enter a message", ShadowToast.getTextOfLatestToast());
        // 0 means no row was inserted, since lastAlarmId falls back to 0 on an empty table.
        assertEquals(0, lastAlarmId());
    }

    @Test
    public void optionsAreSavedAndPrimeFinishes() {
        // A Prime end one day ahead makes this a Prime user, so save finishes without the upgrade
        // prompt.
        RemindMe.setPrimeUntil(System.currentTimeMillis() + 86400000L);
        AddAlarmActivity editor = open(new Intent(RuntimeEnvironment.getApplication(), AddAlarmActivity.class)
                .putExtra("msg", "Pills"));
        // The starting value is recorded so the assert works whatever the default is.
        boolean insistent = editor.insistent;
        click(editor, R.id.insistent_icon);
        click(editor, R.id.vibrate_icon);
        ((Spinner) editor.findViewById(R.id.category_spinner)).setSelection(9);
        click(editor, R.id.image_icon);
        // The image icon starts a content picker, and its result is fed back as a content URI.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // After the result is delivered, the editor shows a dialog, and its positive button
        // confirms the pick.
        shadowOf(Looper.getMainLooper()).idle();
        clickDialog(android.R.id.button1);
        click(editor, R.id.save);
        // One second of main-looper time lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(editor.isFinishing());

        Alarm alarm = load(lastAlarmId());
        assertEquals(!insistent, alarm.getInsistent());
        assertTrue(alarm.getVibrate());
        // The category is stored by its enum name, and the picked URI is stored as text in the
        // voice field.
        assertEquals("PILLS", alarm.getTag());
        assertEquals("content://media/1", alarm.getVoice());

        // Editing it again: the voice note is deleted through its dialog.
        editor = open(edit(102, alarm.getId()));
        // Reopening in edit mode restores the category from the stored tag.
        assertEquals(Alarm.AlarmCategory.PILLS, editor.alarmCategory);
        click(editor, R.id.image_icon);
        clickDialog(android.R.id.button1);
        click(editor, R.id.save);
        // Deletion leaves an empty string rather than null.
        assertEquals("", load(alarm.getId()).getVoice());
    }

    /** A weekly reminder at 18:00 from a week ahead to five weeks ahead, made through the editor. */
    private long createWeekly(String message) {
        // Days 7 and 35 are taken at midnight, and the time field supplies 18:00.
        return create(message, 2, day(7, 0, 0), day(35, 0, 0));
    }

    /** A reminder at 18:00 with the given repeat choice, made through the editor. */
    private long create(String message, int repeat, Calendar from, Calendar to) {
        AddAlarmActivity editor = open(new Intent(RuntimeEnvironment.getApplication(), AddAlarmActivity.class));
        ((EditText) editor.findViewById(R.id.msg_et)).setText(message);
        // The repeating choice is set before the dates and the repeat spinner are filled.
        click(editor, R.id.radio1);
        pickDate(editor, R.id.start_date_tv, from);
        pickDate(editor, R.id.end_date_tv, to);
        click(editor, R.id.time_tv);
        // Clicking the time field shows a TimePickerDialog, and its positive button applies 18:00.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) editor.findViewById(R.id.repeat_spinner)).setSelection(repeat);
        click(editor, R.id.save);
        // The new alarm has the highest id, since the test adds rows only through this save.
        return lastAlarmId();
    }

    private void pickDate(AddAlarmActivity editor, int id, Calendar date) {
        click(editor, id);
        // The date field opens a DatePickerDialog. Confirming it and idling writes the date back
        // before the next step.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Today plus daysAhead at hour:minute, with seconds and milliseconds zeroed so it compares
     * equal to stored message times.
     */
    private static Calendar day(int daysAhead, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, daysAhead);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static Intent edit(int mode, long id) {
        // "mode" selects the editor's behaviour, and "_id" names the alarm it loads.
        return new Intent(RuntimeEnvironment.getApplication(), AddAlarmActivity.class)
                .putExtra("mode", mode).putExtra("_id", id);
    }

    private static AddAlarmActivity open(Intent intent) {
        AddAlarmActivity activity = Robolectric.buildActivity(AddAlarmActivity.class, intent).setup().get();
        // Idling runs the work the activity posted while starting, such as loading an alarm in
        // edit mode.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets handlers posted by the click, such as the save, run before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDialog(int id) {
        // The click goes to whichever dialog was shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long lastAlarmId() {
        // ifnull turns the NULL max of an empty table into 0.
        try (Cursor c = RemindMe.database.rawQuery("SELECT ifnull(max(_id), 0) FROM alarm", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static Alarm load(long id) {
        // An Alarm built with an id reads its stored fields from the database in load().
        Alarm alarm = new Alarm(id);
        alarm.load(RemindMe.database);
        return alarm;
    }

    /** Runs the POPULATE the editor queued and returns the alarm's message times. */
    private static List<Long> populate(long alarmId) {
        // onHandleWork is called on this thread with the POPULATE action, so the messages exist
        // when it returns. The alarm id is passed as a string.
        Robolectric.buildService(AlarmService.class).create().get()
                .onHandleWork(new Intent("POPULATE").putExtra("alarm_id", String.valueOf(alarmId)));
        List<Long> times = new ArrayList<>();
        // The message times come back in ascending order, so index 0 is the earliest.
        try (Cursor c = RemindMe.database.rawQuery("SELECT datetime FROM alarmmsg WHERE alarm_id = ? ORDER BY datetime",
                new String[]{String.valueOf(alarmId)})) {
            while (c.moveToNext()) {
                times.add(c.getLong(0));
            }
        }
        return times;
    }
}
