/*
 * Robolectric tests of MainActivity in its list and timetable modes, plus the first-run style
 * choice. Before each test, two reminders go straight into RemindMe.database: one today at the
 * current time (BILLS) and one in three days at 10:00 (MEETINGS). Their messages are generated
 * right away. start() marks the showcase as seen and fixes the display style before building the
 * activity. The other helpers read list rows by cursor, swipe across a view, pick View-menu items
 * through the popup's listener, and collect week-view events month by month. The timetable test
 * also records the work MainActivity enqueues, using the WorkQueue shadow from RemindersTest.
 */
package com.melridor.remindme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.alamkanak.weekview.WeekViewEvent;
import com.melridor.remindme.database.Alarm;
import com.melridor.remindme.database.AlarmDatabase;
import com.melridor.remindme.database.AlarmTime;
import com.melridor.remindme.ui.ContextWeekView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so both calendars start at the current time in
     * every test.
     */
    private final Calendar today = Calendar.getInstance();
    private final Calendar inThreeDays = Calendar.getInstance();

    @Before
    public void saveTwoReminders() {
        // Only the hour and minute are set, so the seconds and milliseconds of now remain in
        // inThreeDays.
        inThreeDays.add(Calendar.DATE, 3);
        inThreeDays.set(Calendar.HOUR_OF_DAY, 10);
        inThreeDays.set(Calendar.MINUTE, 0);
        save("Pay rent", Alarm.AlarmCategory.BILLS, today);
        save("Team sync", Alarm.AlarmCategory.MEETINGS, inThreeDays);
    }

    private static void save(String name, Alarm.AlarmCategory category, Calendar when) {
        Alarm alarm = new Alarm();
        alarm.setName(name);
        alarm.setTag(category.name());
        // Calendar months start at 0, so one is added for formatDate. From and to are the same
        // day, so each reminder is one-off.
        String date = AlarmDatabase.formatDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH) + 1, when.get(Calendar.DATE));
        alarm.setFromDate(date);
        alarm.setToDate(date);
        // save returns the new row id, and the time row is linked to it.
        long id = alarm.save(RemindMe.database);
        AlarmTime time = new AlarmTime();
        time.setAlarmId(id);
        time.setAt(AlarmDatabase.formatTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));
        time.save(RemindMe.database);
        // Messages are generated here, so the screens find them without running the service.
        RemindMe.alarms.generateMessages(id, RemindMe.database);
    }

    private static MainActivity start(boolean listStyle) {
        // Marking the showcase as seen keeps MainActivity from starting it. The style is set first
        // because the activity picks its layout when it is created.
        RemindMe.markShowcaseSeen();
        RemindMe.setListStyle(listStyle);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(MainActivity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Column 0 of each adapter row is the reminder name, as the asserts on names show.
            names.add(((Cursor) list.getAdapter().getItem(i)).getString(0));
        }
        return names;
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up come 20 ms apart with y nearly constant, so the gesture reads as
        // horizontal. A fromX greater than toX swipes left.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 22, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 24, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickCalendarItem(MainActivity activity, int id) {
        activity.findViewById(R.id.view_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item listener is called directly, as tapping the popup item would do.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<WeekViewEvent> events(MainActivity activity, Calendar... days) {
        List<WeekViewEvent> events = new ArrayList<>();
        for (Calendar day : days) {
            // Each day's year and 1-based month are passed to the month-change listener. Two days
            // in the same month return the same events, so repeats are skipped.
            for (WeekViewEvent event : activity.weekView.getMonthChangeListener()
                    .onMonthChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1)) {
                if (!events.contains(event)) events.add(event);
            }
        }
        return events;
    }

    @Test
    public void firstRunAsksForStyleAndBackDoesNotLeave() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts MainActivity. In a fresh state with the showcase unseen,
        // MainActivity starts ShowcaseActivity.
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent showcase = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowcaseActivity.class.getName(), showcase.getComponent().getClassName());

        ShowcaseActivity choice = Robolectric.buildActivity(ShowcaseActivity.class, showcase).setup().get();
        // Back does not close the style choice, so the user must pick a style.
        choice.onBackPressed();
        assertFalse(choice.isFinishing());
        choice.findViewById(R.id.next_btn).performClick();
        // Choosing the timetable style finishes the showcase and turns list style off.
        choice.findViewById(R.id.timetable_btn).performClick();
        assertTrue(choice.isFinishing());
        assertFalse(RemindMe.isListStyle());
    }

    @Test
    public void listShowsRangeSwipesAndCategories() {
        MainActivity activity = start(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.timetable_layout).getVisibility());
        // Today is the range shown at start, and only the reminder due today falls in it.
        assertEquals("Today", activity.summaryText.getText().toString());
        assertEquals(List.of("Pay rent"), rows(activity));

        // A left swipe steps to the next range, seven days, which takes in the reminder three days
        // ahead.
        swipe(activity.summaryText, 300, 40);
        assertEquals("Next 7 days", activity.summaryText.getText().toString());
        assertEquals(List.of("Pay rent", "Team sync"), rows(activity));

        activity.findViewById(R.id.category_btn).performClick();
        // Category position 3 keeps only the BILLS reminder, and the popup closes once a choice is
        // made.
        ShadowListPopupWindow.getLatestListPopupWindow().getListView().performItemClick(null, 3, 3);
        assertFalse(activity.categoryPopup.isShowing());
        assertEquals(List.of("Pay rent"), rows(activity));

        activity.findViewById(R.id.category_btn).performClick();
        // Category position 9 matches neither reminder, so the list is empty and its empty view
        // shows.
        activity.categoryPopup.getListView().performItemClick(null, 9, 9);
        assertEquals(List.of(), rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void rangeChoicesWrapAndCustomDays() {
        MainActivity activity = start(true);
        // Right of the first choice is the custom one, by default the next 3 days.
        swipe(activity.summaryText, 40, 300);
        assertEquals("Next 3 days", activity.summaryText.getText().toString());
        assertEquals(List.of("Pay rent"), rows(activity));
        // Swiping left from the custom range wraps back round to Today.
        swipe(activity.summaryText, 300, 40);
        assertEquals("Today", activity.summaryText.getText().toString());

        activity.findViewById(R.id.range_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the range dialog shows every upcoming reminder.
        dialog.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All upcoming", activity.summaryText.getText().toString());
        assertEquals(2, rows(activity).size());

        activity.findViewById(R.id.range_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText days = (EditText) ((ViewGroup) custom.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        days.setText("4");
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Four days from today take in the reminder three days ahead.
        assertEquals("Next 4 days", activity.summaryText.getText().toString());
        assertEquals(List.of("Pay rent", "Team sync"), rows(activity));
        assertEquals(4, RemindMe.getChoice());
    }

    @Test
    @Config(shadows = RemindersTest.WorkQueue.class)
    public void timetableShowsEventsModesAndContextMenu() {
        MainActivity activity = start(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timetable_layout).getVisibility());
        ContextWeekView weekView = activity.weekView;
        // Timetable mode opens showing seven days.
        assertEquals(7, weekView.getNumberOfVisibleDays());
        // Week mode opens on today, as the View menu's Today shows it, whatever the week's first day.
        weekView.setFirstDayOfWeek(today.get(Calendar.DAY_OF_WEEK) % 7 + 1);
        View root = activity.getWindow().getDecorView();
        // The view is drawn once onto a bitmap so it lays itself out before the first visible day
        // is read.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), weekView.getFirstVisibleDay().get(Calendar.DAY_OF_YEAR));

        List<WeekViewEvent> events = events(activity, today, inThreeDays);
        // The two events come back in date order, today's first.
        assertEquals(2, events.size());
        assertEquals("Pay rent", events.get(0).getName());
        // The BILLS reminder takes the colour at index 3 of main_event_colors.
        assertEquals(activity.getResources().obtainTypedArray(R.array.main_event_colors).getColor(3, 0), events.get(0).getColor());
        assertEquals(today.get(Calendar.DATE), events.get(0).getStartTime().get(Calendar.DATE));
        assertEquals(inThreeDays.get(Calendar.DATE), events.get(1).getStartTime().get(Calendar.DATE));

        clickCalendarItem(activity, R.id.action_day_view);
        assertEquals(1, weekView.getNumberOfVisibleDays());
        clickCalendarItem(activity, R.id.action_three_day_view);
        assertEquals(3, weekView.getNumberOfVisibleDays());
        clickCalendarItem(activity, R.id.action_today);
        // "Today" moves to today but keeps the current three-day span.
        assertEquals(3, weekView.getNumberOfVisibleDays());
        // Today's event is in sight: the week view draws it with the typeface and text colour picker.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity also shows three days, so the span is kept outside the activity.
        assertEquals(3, again.weekView.getNumberOfVisibleDays());
        clickCalendarItem(activity, R.id.action_week_view);
        assertEquals(7, weekView.getNumberOfVisibleDays());

        // A long press on today's event opens a menu dialog titled with its name.
        weekView.getEventLongPressListener().onEventLongPress(events.get(0), new RectF());
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        assertEquals("Pay rent", shadowOf(menu).getTitle().toString());
        // The queue is emptied so that entry 0 comes from this menu click.
        RemindersTest.WorkQueue.queue.clear();
        shadowOf(menu).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only one event is left after the menu action on today's reminder.
        assertEquals(1, events(activity, today, inThreeDays).size());
        // Done hands the change to AlarmService, as the alarm screen's "Delete this one" does.
        assertEquals("CANCEL", RemindersTest.WorkQueue.queue.get(0).getAction());
        // The CANCEL work names the event's id as a string in "_id".
        assertEquals(String.valueOf(events.get(0).getId()), RemindersTest.WorkQueue.queue.get(0).getStringExtra("_id"));

        clickCalendarItem(activity, R.id.action_switch_mode);
        // Switching the mode turns list style on and swaps the two layouts.
        assertTrue(RemindMe.isListStyle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.timetable_layout).getVisibility());
        // No row is listed after the menu action on today's reminder.
        assertEquals(List.of(), rows(activity));
    }

    @Test
    public void menuOpensEachScreen() {
        MainActivity activity = start(true);
        // items and screens are parallel arrays: each menu item must start the screen at the same
        // index.
        int[] items = {R.id.action_quick, R.id.action_new, R.id.action_manage, R.id.action_tasks, R.id.action_settings};
        Class<?>[] screens = {QuickReminderActivity.class, AddAlarmActivity.class, ManageActivity.class,
                TodoListActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true only when the activity handled the item.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
