/*
 * Drives the to-do list screen end to end under Robolectric, ending each step with idle() so the
 * work the screen posted to the main looper runs before anything is checked. setUp routes Room's
 * disk work through one background thread and clears the preferences, the static database and the
 * view-model factory, so each test starts from an empty store. The helpers click, add, select,
 * menuDialog and press act on the screen as a user would. rows and titles read a fragment's list
 * back as a comma-joined string for assertions. The last test swaps in its own WorkManager so it
 * can run the alerts worker on demand and inspect the notification it posts.
 */
package com.melridor.remindme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.melridor.remindme.prefs.AppPrefs;
import com.melridor.remindme.todolist.TodoAdapter.TodoViewHolder;
import com.melridor.remindme.todos.core.TodoDatabase;
import com.melridor.remindme.todos.core.async.AlertsWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.swipe.ItemTouchActions;
import app.swipe.SwipeMoveCallback;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    // Room refuses the main thread: its work runs on this thread while the caller waits.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * The executor's own thread, captured in setUp so executeOnDiskIO can tell when it is already
     * running on it.
     */
    private Thread ioThread;

    @Before
    public void setUp() throws Exception {
        // Submits a task that returns its own thread and waits for it, so ioThread is known before
        // any database call.
        ioThread = io.submit(Thread::currentThread).get();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                // Disk work asked for from the io thread itself runs in place, because submitting
                // to the single thread and waiting would block that thread on itself forever.
                if (Thread.currentThread() == ioThread) runnable.run();
                else try { io.submit(runnable).get(); } catch (Exception e) { throw new RuntimeException(e); }
            }

            // Results reach the main looper as posted messages, so they only show after idle().
            @Override
            public void postToMainThread(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }

            @Override
            public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
        // commit rather than apply, so the clearing is written before the activity reads the
        // preferences.
        AppPrefs.getInstance().getPreferences().edit().clear().commit();
        // Static state that would carry the last test's application and database into this one.
        clearStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        // Reads the old database before nulling the field, so it can be closed here rather than
        // left open.
        TodoDatabase db = (TodoDatabase) clearStatic(TodoDatabase.class, "instance");
        if (db != null) db.close();
    }

    @After
    public void tearDown() {
        // Null restores ArchTaskExecutor's default delegate. Each test instance has its own io
        // executor, so that executor is shut down once its test ends.
        ArchTaskExecutor.getInstance().setDelegate(null);
        io.shutdown();
    }

    /**
     * Reads a private static field, sets it to null and returns what it held. Throws
     * NoSuchFieldException if the class has no field by that name.
     */
    private static Object clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        field.set(null, null);
        return value;
    }

    private static void idle() {
        // Runs every message posted to the main looper that falls due within the next second of
        // the looper's clock, short delays included, not just what is ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs the click listeners, then whatever they posted, such as list updates.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static TodoListActivity start() {
        // setup() takes the activity through create, start, post-create, resume and visible, and
        // idle then lets the lists load.
        TodoListActivity activity = Robolectric.buildActivity(TodoListActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Adds a task through the quick-add bar. A dueInDays of 0 leaves the date field untouched. Any
     * other value picks today plus that many days, so -1 gives yesterday and 3 gives three days
     * from now.
     */
    private static void add(TodoListActivity a, String title, int dueInDays) {
        if (dueInDays != 0) {
            click(a.findViewById(R.id.date_tv));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar cal = Calendar.getInstance();
            // Calendar.add rolls over months and years, so a month's last day plus 1 lands on the
            // next month's first.
            cal.add(Calendar.DATE, dueInDays);
            picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        ((EditText) a.findViewById(R.id.msg_et)).setText(title);
        // The title is typed after the date is confirmed, and save comes last, so the new task
        // carries both.
        click(a.findViewById(R.id.save));
    }

    private static RecyclerView list(TodoListActivity a, String tag) {
        // tag picks the fragment, "pending" or "completed". requireView throws if that fragment
        // has no view yet.
        return a.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.list);
    }

    /**
     * Collects the view holder for each adapter position in order, looking the list up again on
     * each pass.
     */
    private static List<TodoViewHolder> rows(TodoListActivity a, String tag) {
        List<TodoViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list(a, tag).getAdapter().getItemCount(); i++)
            rows.add((TodoViewHolder) list(a, tag).findViewHolderForAdapterPosition(i));
        return rows;
    }

    /**
     * Joins the titles with commas and no spaces: rows "one" and "two" give "one,two", and an
     * empty list gives "".
     */
    private static String titles(TodoListActivity a, String tag) {
        StringBuilder sb = new StringBuilder();
        for (TodoViewHolder row : rows(a, tag))
            sb.append(sb.length() > 0 ? "," : "").append(row.titleView.getText());
        return sb.toString();
    }

    /**
     * As the tests use them, spinner position 0 shows all tasks, 1 overdue ones and 2 starred
     * ones, and user lists start at 3.
     */
    private static void select(TodoListActivity a, int position) {
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(position);
        idle();
    }

    /**
     * Chooses an options-menu item as the user would and returns the latest dialog shown, the one
     * that item opened.
     */
    private static AlertDialog menuDialog(TodoListActivity a, int itemId) {
        shadowOf(a).clickMenuItem(itemId);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog must be an AlertDialog. which is one of DialogInterface's BUTTON_ constants.
     */
    private static void press(Dialog dialog, int which) {
        click(((AlertDialog) dialog).getButton(which));
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void quickAddShowsDateAndStarAndRefusesEmptyText() {
        TodoListActivity a = start();
        // The screen's first start in each test shows this toast.
        assertTrue(ShadowToast.showedToast("Thank you!"));

        // Saving with an empty description is refused with a toast and adds no row.
        click(a.findViewById(R.id.save));
        assertEquals("Enter a description", ShadowToast.getTextOfLatestToast());
        add(a, "plain", 0);
        // The star set before add applies to the next task saved.
        click(a.findViewById(R.id.star_ib));
        add(a, "starred and due", 3);

        assertEquals("plain,starred and due", titles(a, "pending"));
        TodoViewHolder plain = rows(a, "pending").get(0), due = rows(a, "pending").get(1);
        assertEquals(View.GONE, plain.dateView.getVisibility());
        assertEquals(View.GONE, plain.starView.getVisibility());
        // The row shows the due date in the same text the quick-add bar showed for it.
        assertEquals(a.dueDateView.getText(), due.dateView.getText());
        assertEquals(View.VISIBLE, due.dateView.getVisibility());
        assertEquals(View.VISIBLE, due.starView.getVisibility());
    }

    @Test
    public void listsFilterTasksAndAreEditedAndDeleted() {
        TodoListActivity a = start();
        add(a, "loose", 0);
        // Creating a list selects it in the spinner, so the pending view then shows only that
        // list's tasks.
        AlertDialog dialog = menuDialog(a, R.id.action_new_list);
        type(dialog, R.id.title_et, "Work");
        ((Spinner) dialog.findViewById(R.id.color_spn)).setSelection(1);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Spinner spinner = a.findViewById(R.id.spinner);
        assertEquals("Work", spinner.getSelectedItem().toString());
        // A task added while a list is selected belongs to that list, and its row names the list
        // when all tasks are shown.
        add(a, "report", 0);
        assertEquals("report", titles(a, "pending"));
        select(a, 0);
        assertEquals("loose,report", titles(a, "pending"));
        assertEquals("Work", rows(a, "pending").get(1).categoryView.getText().toString());

        // User lists follow the three fixed filters, so "Work" sits at position 3.
        select(a, 3);
        dialog = menuDialog(a, R.id.action_edit_list);
        assertEquals("Work", ((EditText) dialog.findViewById(R.id.title_et)).getText().toString());
        type(dialog, R.id.title_et, "Job");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Job", spinner.getItemAtPosition(3).toString());

        // Neutral in the edit-list dialog asks to delete, and positive on the confirmation
        // deletes. The list's task "report" goes with it, leaving only "loose".
        press(menuDialog(a, R.id.action_edit_list), DialogInterface.BUTTON_NEUTRAL);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, spinner.getCount());
        select(a, 0);
        assertEquals("loose", titles(a, "pending"));
    }

    @Test
    public void starredOverdueAndSearchNarrowTheList() {
        TodoListActivity a = start();
        add(a, "apple", 0);
        click(a.findViewById(R.id.star_ib));
        add(a, "banana", 0);
        click(a.findViewById(R.id.star_ib));
        // cherry is due yesterday, so it is overdue. date is due in five days, so it is not.
        add(a, "cherry", -1);
        add(a, "date", 5);

        select(a, 2);
        assertEquals("banana", titles(a, "pending"));
        select(a, 1);
        assertEquals("cherry", titles(a, "pending"));
        EditText search = a.findViewById(R.id.search_edit);
        // Search narrows the current filter: "app" matches apple, which is not overdue, so the
        // overdue view is empty.
        search.setText("app");
        idle();
        assertEquals("", titles(a, "pending"));
        select(a, 0);
        assertEquals("apple", titles(a, "pending"));
        // Of the four titles, only banana contains "an".
        search.setText("an");
        idle();
        assertEquals("banana", titles(a, "pending"));
    }

    @Test
    public void editDialogSavesAndDeletesAndCheckingCompletes() {
        TodoListActivity a = start();
        add(a, "first", 0);
        add(a, "second", 0);
        // Tapping a row's title opens its edit dialog. Positive saves the new title, and neutral
        // deletes the task.
        click(rows(a, "pending").get(0).titleView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.title_et, "renamed");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("renamed,second", titles(a, "pending"));
        click(rows(a, "pending").get(1).titleView);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("renamed", titles(a, "pending"));

        // Checking a row moves it from the pending list to the completed one.
        click(rows(a, "pending").get(0).checkBox);
        assertEquals("", titles(a, "pending"));
        assertEquals("renamed", titles(a, "completed"));
        a.finish();
        // A fresh activity shows the completion was stored, not only displayed.
        a = start();
        assertEquals("renamed", titles(a, "completed"));
        assertTrue(rows(a, "completed").get(0).checkBox.isChecked());
    }

    @Test
    public void editModeSwipeAndDragWaitForTheSnackbar() {
        TodoListActivity a = start();
        add(a, "one", 0);
        add(a, "two", 0);
        add(a, "three", 0);
        // What ItemTouchHelper calls at the end of a swipe or a drag step.
        SwipeMoveCallback callback = new SwipeMoveCallback((ItemTouchActions) list(a, "pending").getAdapter());
        // The swipe hides the row at once, and a back press before the snackbar action brings it
        // back.
        callback.onSwiped(rows(a, "pending").get(0), ItemTouchHelper.START);
        idle();
        assertEquals("two,three", titles(a, "pending"));
        a.onBackPressed();
        idle();
        assertEquals("one,two,three", titles(a, "pending"));

        callback.onSwiped(rows(a, "pending").get(0), ItemTouchHelper.START);
        idle();
        // The snackbar action keeps the swipe, so the row stays gone.
        click(a.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals("two,three", titles(a, "pending"));
        // A row picked up is marked; let go, it looks like the rows around it again.
        TodoViewHolder row = rows(a, "pending").get(0);
        callback.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_DRAG);
        assertEquals(Color.LTGRAY, ((ColorDrawable) row.itemView.getBackground()).getColor());
        // The drag moves "two" below "three". The later snackbar action keeps that order, which
        // the fresh activity reads back as "three,two".
        callback.onMove(list(a, "pending"), row, rows(a, "pending").get(1));
        callback.clearView(list(a, "pending"), row);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.itemView.getBackground()).getColor());
        idle();
        click(a.findViewById(com.google.android.material.R.id.snackbar_action));
        a.finish();
        assertEquals("three,two", titles(start(), "pending"));
    }

    /**
     * Idles so queued work can start, then waits for an empty task on the single worker thread,
     * which runs only after every task queued before it. A last idle runs what the worker posted
     * to the main thread.
     */
    private static void runWork(ExecutorService worker) throws Exception {
        idle();
        worker.submit(() -> { }).get();
        idle();
    }

    @Test
    public void dailyAlertsScheduleTheWorkerThatNotifiesPendingTasks() throws Exception {
        // The worker's database work must run off the main thread: give it a background executor.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // Workers run on worker, while WorkManager's own bookkeeping runs inline on the calling
        // thread.
        Configuration config = new Configuration.Builder().setExecutor(worker).setTaskExecutor(Runnable::run).build();
        // Replaces the WorkManager that TestRemindMe set up, whose inline executor would run the
        // worker's database calls on the main thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config, new WorkManagerTaskExecutor(Runnable::run), true));
        TodoListActivity a = start();
        add(a, "due tomorrow", 1);
        add(a, "done", 1);
        // "done" is completed, so the worker must not count it.
        click(rows(a, "pending").get(1).checkBox);
        add(a, "later", 5);

        AlertDialog dialog = menuDialog(a, R.id.action_set_alerts);
        ((Switch) dialog.findViewById(R.id.switch_btn)).setChecked(true);
        // Alerts look two days ahead: "due tomorrow" falls inside that range and "later", five
        // days out, does not.
        type(dialog, R.id.days_et, "2");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        List<WorkInfo> work = WorkManager.getInstance().getWorkInfosForUniqueWork("daily_alerts").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // What the job scheduler does when the period comes.
        WorkManagerImpl.getInstance(a).startWork(work.get(0).getId().toString());
        runWork(worker);
        NotificationManager manager = a.getSystemService(NotificationManager.class);
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        // Only "due tomorrow" is counted: "done" is completed and "later" is beyond two days.
        assertEquals("1 pending task(s) need your attention.", shadowOf(n).getContentText().toString());
        Intent[] opened = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(TodoListActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
        // A second run the same day posts nothing.
        manager.cancelAll();
        // A one-off run of the same worker on the same day.
        WorkManager.getInstance().enqueue(OneTimeWorkRequest.from(AlertsWorker.class));
        runWork(worker);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        dialog = menuDialog(a, R.id.action_set_alerts);
        ((Switch) dialog.findViewById(R.id.switch_btn)).setChecked(false);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Switching alerts off cancels the unique work, so its state reads CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance().getWorkInfosForUniqueWork("daily_alerts").get().get(0).getState());
        worker.shutdown();
    }
}
