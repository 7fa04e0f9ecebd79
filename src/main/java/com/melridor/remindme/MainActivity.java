package com.melridor.remindme;

import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.alamkanak.weekview.WeekViewEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melridor.remindme.database.Alarm;
import com.melridor.remindme.ui.ContextWeekView;
import com.melridor.remindme.ui.IconArrayAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The main screen: the upcoming reminder messages of the chosen range and category as a list, or
 * the month's messages in a week view, as RemindMe's style says.
 */
public class MainActivity extends AppCompatActivity {

    TextView summaryText;
    AdView adView;
    ListPopupWindow categoryPopup;
    ContextWeekView weekView;
    /** The category list's position: 0 is every category, then Alarm.AlarmCategory's order. */
    int selectedIndex;
    String[] choices;
    SimpleDateFormat dateFormat;
    TypedArray icons;
    private int[] rangeDays;
    private TypedArray eventColors;
    private ImageButton categoryButton;
    private SimpleCursorAdapter adapter;
    private SwitchModeMenuListener calendarController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        choices = getResources().getStringArray(R.array.main_range_arr);
        rangeDays = getResources().getIntArray(R.array.main_range_days);
        icons = getResources().obtainTypedArray(R.array.icon_arr);
        eventColors = getResources().obtainTypedArray(R.array.main_event_colors);
        dateFormat = new SimpleDateFormat(RemindMe.getDatePattern());

        summaryText = (TextView) findViewById(R.id.summary_tv);
        summaryText.setOnTouchListener(new RepeatClickListener(this, this));
        categoryButton = (ImageButton) findViewById(R.id.category_btn);
        showCategoryIcon(selectedIndex);

        ListView listView = (ListView) findViewById(android.R.id.list);
        listView.setEmptyView(findViewById(android.R.id.empty));
        adapter = new SimpleCursorAdapter(this, R.layout.row_main, null,
                new String[] {"tag", "name", "datetime"},
                new int[] {R.id.icon_iv, R.id.name_tv, R.id.time_tv}, 0);
        adapter.setViewBinder(new MessageViewBinder(this));
        listView.setAdapter(adapter);

        categoryPopup = new ListPopupWindow(this);
        categoryPopup.setAdapter(new IconArrayAdapter(this, R.layout.row_main_icon, getResources().getStringArray(R.array.main_category_arr)));
        categoryPopup.setOnItemClickListener(new MainItemClickListener(this));
        categoryPopup.setAnchorView(categoryButton);
        categoryPopup.setModal(true);

        weekView = (ContextWeekView) findViewById(R.id.weekView);
        weekView.setMonthChangeListener(new ItemProvider(this));
        weekView.setEventLongPressListener(new ContextMenuOpener(this));
        registerForContextMenu(weekView);
        calendarController = new SwitchModeMenuListener(this, weekView);
        calendarController.setup();

        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdLoadedMainListener(this));
        if (RemindMe.isAdsEnabled()) {
            adView.loadAd(new AdRequest.Builder().build());
        }

        if (RemindMe.isFirstRun()) {
            startActivity(new Intent(this, ShowcaseActivity.class));
        }
    }

    /** Shows the list or the timetable, as the saved style says. */
    void updateViews() {
        boolean list = RemindMe.isListStyle();
        findViewById(R.id.list_layout).setVisibility(list ? View.VISIBLE : View.GONE);
        findViewById(R.id.timetable_layout).setVisibility(list ? View.GONE : View.VISIBLE);
    }

    /** The chosen range in words; the last choice names its number of days. */
    CharSequence getSummary() {
        int choice = RemindMe.getChoice();
        return choice == choices.length - 1 ? getString(R.string.main_range_custom, RemindMe.getCustomRange()) : choices[choice];
    }

    /** values[0] is the range choice; a second value is the custom choice's number of days. */
    void applyValues(int[] values) {
        RemindMe.saveChoice(values[0]);
        if (values.length > 1) {
            RemindMe.saveCustomRange(values[1]);
        }
    }

    int nextChoice() {
        return (RemindMe.getChoice() + 1) % choices.length;
    }

    int previousChoice() {
        return (RemindMe.getChoice() + choices.length - 1) % choices.length;
    }

    /** Loads the messages from today's start to the range's end, of the selected category only. */
    void refreshList() {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        int choice = RemindMe.getChoice();
        int days = choice == choices.length - 1 ? RemindMe.getCustomRange() : rangeDays[choice];
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, days);
        String tag = selectedIndex > 0 ? Alarm.AlarmCategory.values()[selectedIndex - 1].name() : null;
        adapter.changeCursor(RemindMe.alarms.queryMessagesFiltered(RemindMe.database,
                String.valueOf(from.getTimeInMillis()), days > 0 ? String.valueOf(to.getTimeInMillis() - 1) : null, tag));
    }

    /** Shows the category's icon on the button that opens the category list. */
    void showCategoryIcon(int position) {
        categoryButton.setImageResource(icons.getResourceId(position, 0));
    }

    /** icon_arr's entry for a message's tag: 0 for none, else the category's ordinal plus one. */
    static int categoryIndex(String tag) {
        return TextUtils.isEmpty(tag) ? 0 : Alarm.AlarmCategory.valueOf(tag).ordinal() + 1;
    }

    /** The messages of the month (1 = January) as hour-long events, coloured by category. */
    List<WeekViewEvent> loadItems(int year, int month) {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(year, month - 1, 1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 1);
        List<WeekViewEvent> events = new ArrayList<>();
        Cursor cursor = RemindMe.alarms.queryMessagesFiltered(RemindMe.database,
                String.valueOf(from.getTimeInMillis()), String.valueOf(to.getTimeInMillis() - 1), null);
        while (cursor.moveToNext()) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("datetime")));
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.HOUR_OF_DAY, 1);
            WeekViewEvent event = new WeekViewEvent(cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("name")), start, end);
            event.setColor(eventColors.getColor(categoryIndex(cursor.getString(cursor.getColumnIndex("tag"))), 0));
            events.add(event);
        }
        cursor.close();
        return events;
    }

    /** Swaps the list and the timetable style, showing current data in the new one. */
    void switchMode() {
        RemindMe.setListStyle(!RemindMe.isListStyle());
        updateViews();
        refreshList();
        weekView.notifyDatasetChanged();
    }

    /** Asks for the custom range's number of days. */
    void showCustomChoice() {
        EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setText(String.valueOf(RemindMe.getCustomRange()));
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_custom_title)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new CustomChoiceListener(this, editText))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Called when the user touches the range button */
    public void showChoices(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_range)
                .setItems(choices, new ChoiceDialogListener(this, choices.length - 1))
                .show();
    }

    /** Called when the user touches the category button */
    public void showCategories(View view) {
        categoryPopup.show();
    }

    /** Called when the user touches the timetable's view button */
    public void showViewMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.main_calendar);
        popupMenu.setOnMenuItemClickListener(calendarController);
        popupMenu.show();
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contextMenu, view, menuInfo);
        getMenuInflater().inflate(R.menu.main_event, contextMenu);
        contextMenu.setHeaderTitle(((ContextWeekView.ContextInfo) menuInfo).event.getName());
    }

    /**
     * Done marks the pressed event's message sent, so it leaves the timetable, and asks AlarmService
     * to move the alarm on, as the alarm screen's delete does.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            long id = ((ContextWeekView.ContextInfo) item.getMenuInfo()).event.getId();
            RemindMe.alarms.markSent(RemindMe.database, id, false);
            AlarmService.enqueueWork(this, new Intent(this, AlarmService.class).setAction("CANCEL").putExtra("_id", String.valueOf(id)));
            weekView.notifyDatasetChanged();
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_quick:
                startActivity(new Intent(this, QuickReminderActivity.class));
                return true;
            case R.id.action_new:
                startActivity(new Intent(this, AddAlarmActivity.class));
                return true;
            case R.id.action_manage:
                startActivity(new Intent(this, ManageActivity.class));
                return true;
            case R.id.action_tasks:
                startActivity(new Intent(this, TodoListActivity.class));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        // Style, range, date pattern and reminders may have changed on the screens opened from here.
        dateFormat.applyPattern(RemindMe.getDatePattern());
        updateViews();
        summaryText.setText(getSummary());
        refreshList();
        weekView.notifyDatasetChanged();
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
