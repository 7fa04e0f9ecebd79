package com.melridor.remindme;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import com.melridor.remindme.prefs.AppPrefs;
import com.melridor.remindme.todolist.CategoryAdapter;
import com.melridor.remindme.todolist.ColorAdapter;
import com.melridor.remindme.todolist.TodoEditDialog;
import com.melridor.remindme.todolist.TodoListFragment;
import com.melridor.remindme.todolist.TodoViewModel;
import com.melridor.remindme.todos.core.model.Reminder;
import com.melridor.remindme.todos.core.model.TodoItem;
import com.melridor.remindme.util.AppUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TodoListActivity extends androidx.appcompat.app.AppCompatActivity implements TodoListFragment.OnTodoInteractionListener {

    /**
     * The banner follows the activity lifecycle through pause, resume and destroy. It is loaded
     * only when no review is requested and ads are enabled.
     */
    AdView adView;
    /**
     * Loaded together with the banner; showInterstitialIfReady shows it only after loading has
     * finished.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.google.android.play.core.review.ReviewManager reviewManager;

    SharedPreferences prefs;
    /**
     * Controls whether drag is allowed (isDragEnabled). It is toggled from the menu and saved
     * under "isEditMode" in both preferences and instance state.
     */
    private boolean editMode;
    Handler handler;
    TextView dueDateView;
    private EditText messageField;
    TodoViewModel viewModel;
    Spinner listSpinner;
    /**
     * The same format shows the chosen due date and parses it back in addTask, so both must use
     * one pattern; onResume reapplies the current pattern.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat(RemindMe.getDatePattern());
    /**
     * This list object is the one handed to CategoryAdapter in onCreate, so the spinner shows
     * whatever it holds.
     */
    final List<TodoItem> lists = new ArrayList<>();
    CategoryAdapter listAdapter;

    // Currently selected category
    long categoryId;
    ImageButton starButton;
    /**
     * Passed to each new Reminder in addTask; restored from instance state together with the star
     * icon.
     */
    boolean starred;
    EditText searchField;

    /**
     * Created on the first swipe and emptied when Back discards the pending deletions.
     */
    List<Reminder> deletedTasks;
    /**
     * Each entry is one from/to pair of a drag, kept in the order the drags were made.
     */
    List<Pair<Reminder, Reminder>> reorderedPairs;
    private ViewSwitcher viewSwitcher;
    private ImageButton saveButton;
    private ToggleButton viewToggleButton;
    /**
     * One Snackbar serves both deletions and reorders. It is created on first use, and its text
     * and action come from whichever event happened last.
     */
    private Snackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);

        // Views are bound first because setListeners attaches to starButton and searchField.
        bindViews();
        setListeners();

        handler = new Handler();
        prefs = AppPrefs.getInstance().getPreferences();
        editMode = AppPrefs.getInstance().isEditMode();
        // The extra is read as an int, so the saved long category id is narrowed to int when it
        // serves as the default.
        categoryId = getIntent().getIntExtra("categoryId", (int) AppPrefs.getInstance().getCategoryId());

        // Setup ActionBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Setup the category spinner
        listSpinner = (Spinner) findViewById(R.id.spinner);
        listAdapter = new CategoryAdapter(toolbar.getContext(), lists);
        listSpinner.setAdapter(listAdapter);
        // SearchTextWatcher also calls this listener directly to refilter when the search text
        // changes.
        listSpinner.setOnItemSelectedListener(new TodoFilterListener(this));

        // The ViewModel provides the data for this activity
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(TodoViewModel.class);
        viewModel.getCategories().observe(this, new TodoListObserver(this));

        // Load the fragments if not already loaded
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            // false builds the list for the pending container and true the one for the completed
            // container.
            tx.add(R.id.pending_container, TodoListFragment.newInstance(false), "pending");
            tx.commit();

            tx = getSupportFragmentManager().beginTransaction();
            tx.add(R.id.completed_container, TodoListFragment.newInstance(true), "completed");
            tx.commit();
        }

        // Configure ad banner
        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdLoadedListener(this));
        
        // Configure interstitial ad
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdNoopListener(this));

        // When online and a review is due, this launch requests the review and skips loading both
        // ads. Otherwise ads load only if enabled.
        if (AppUtils.isOnline() && RemindMe.shouldRequestReview())
            requestReview();
        else if (RemindMe.isAdsEnabled()) {
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    public void addTask(View view) {
        // An empty description focuses the field and adds nothing.
        if (!validateMessage())
            return;

        Date due = null;
        try {
            // While the view still shows the set-due-date prompt, due stays null. A parse failure
            // also leaves it null, so the task is saved without a due date.
            if (!TextUtils.equals(dueDateView.getText(), getString(R.string.set_due_date)))
                due = dateFormat.parse(dueDateView.getText().toString());
        } catch (ParseException ignored) {}

        // The task goes into the category given by getFilterId, with the current star state.
        Reminder item = new Reminder(messageField.getText().toString(), due, getFilterId(), starred);
        viewModel.insertTodos(item);
        messageField.setText(null);
        // Reset the list spinner to its first entry
        if (getFilterId() < 0)
            listSpinner.setSelection(0);
    }

    public void cancel(View view) {
        finish();
    }

    public void showLists(View v) {
        listSpinner.performClick();
    }

    @Override
    protected void onPause() {
        adView.pause();
        // apply writes in the background. The category id stored here is the default read in
        // onCreate when no "categoryId" extra arrives.
        prefs.edit().putBoolean("isEditMode", editMode).putLong("categoryId", getFilterId()).apply();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        // Picks up a date format changed in settings while this screen was paused.
        // The chosen due date is shown again in it, so that addTask can parse it.
        Date due = dateFormat.parse(dueDateView.getText().toString(), new ParsePosition(0));
        dateFormat.applyPattern(RemindMe.getDatePattern());
        if (due != null)
            dueDateView.setText(dateFormat.format(due));
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match onRestoreInstanceState. The due date is saved as displayed text,
        // and onResume, which runs after the restore, reparses it in the current pattern.
        outState.putInt("vs", viewSwitcher.getDisplayedChild());
        outState.putString("dueDate", dueDateView.getText().toString());
        outState.putBoolean("isStarred", starred);
        outState.putBoolean("isEditMode", editMode);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        viewSwitcher.setDisplayedChild(state.getInt("vs"));
        dueDateView.setText(state.getString("dueDate"));
        starred = state.getBoolean("isStarred");
        // The icon is set here because restoring the flag does not go through the star button's
        // listener.
        starButton.setImageResource(starred ? R.drawable.ic_star_black_36 : R.drawable.ic_star_outline_black_36);
        editMode = state.getBoolean("isEditMode");
    }

    @Override
    public void onTodoClick(Reminder todo) {
        TodoEditDialog.newInstance(todo).show(getSupportFragmentManager(), "dialog_todo");
    }

    @Override
    public void onTodoChecked(Reminder todo) {
        viewModel.updateTodos(todo);
    }

    @Override
    public void onTodoDeleted(Reminder todo) {
        viewModel.deleteTodos(todo);
    }

    @Override
    public void onTodoMoved(Reminder fromTodo, Reminder toTodo) {
        // A negative filter id ignores reorders: no pair is recorded and no Snackbar appears.
        if (getFilterId() < 0)
            return;

        if (reorderedPairs == null)
            reorderedPairs = new ArrayList<>();
        reorderedPairs.add(new Pair<>(fromTodo, toTodo));

        if (snackbar == null) {
            snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(getResources().getColor(R.color.material_green));
        }
        snackbar.setText("Task(s) reordered.");
        // The action is reset on each move, so a Snackbar last set by a deletion now saves
        // reorders instead.
        snackbar.setAction(R.string.keep, new ReorderSaveListener(this));
        // Skips showing the Snackbar again when it is already visible or waiting.
        if (!snackbar.isShownOrQueued())
            snackbar.show();
    }

    @Override
    public boolean isDragEnabled() {
        // The fragments ask this to decide whether rows can be dragged; refreshLists makes them
        // ask again after a toggle.
        return editMode;
    }

    @Override
    public TodoItem findCategoryById(long id) {
        return viewModel.findCategoryById(id);
    }

    @Override
    public long getFilterId() {
        return categoryId;
    }

    @Override
    public void onTodoDismissed(Reminder todo) {
        if (deletedTasks == null)
            deletedTasks = new ArrayList<>();
        deletedTasks.add(todo);
        if (snackbar == null) {
            snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(getResources().getColor(R.color.material_green));
        }

        // The count covers every swipe since the last discard; for example, a third swipe shows "3
        // task(s) deleted."
        snackbar.setText(String.format("%d task(s) deleted.", deletedTasks.size()));
        // Replaces any reorder action, while the collected reorderedPairs remain in the list.
        snackbar.setAction(R.string.confirm, new SyncListClickListener(this));
        if (!snackbar.isShownOrQueued())
            snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // In this branch Back only discards the pending edits and does not close the screen.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            if (reorderedPairs != null)
                reorderedPairs.clear();
            if (deletedTasks != null)
                deletedTasks.clear();
            // Discard the pending changes and reload both lists
            ((TodoListFragment) getSupportFragmentManager().findFragmentByTag("pending")).loadItems();
            ((TodoListFragment) getSupportFragmentManager().findFragmentByTag("completed")).loadItems();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.todo_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit_list:
                showListDialog(true);
                return true;
            case R.id.action_new_list:
                showListDialog(false);
                return true;
            case R.id.action_edit_mode:
                // After flipping the flag, refreshLists updates the checked state in the menu and
                // the drag support in both fragments.
                editMode = !editMode;
                item.setChecked(editMode);
                refreshLists();
                if (editMode)
                    Toast.makeText(this, "Swipe to delete. Drag to reorder.", Toast.LENGTH_LONG).show();
                return true;
            case R.id.action_set_alerts:
                showAlertsDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after invalidateOptionsMenu in refreshLists; lists with id zero or below
        // cannot be edited.
        menu.findItem(R.id.action_edit_list).setVisible(getFilterId() > 0);
        menu.findItem(R.id.action_edit_mode).setChecked(editMode);
        return super.onPrepareOptionsMenu(menu);
    }

    public void refreshLists() {
        // invalidateOptionsMenu leads to onPrepareOptionsMenu, so the menu's checked state follows
        // editMode.
        invalidateOptionsMenu();
        ((TodoListFragment) getSupportFragmentManager().findFragmentByTag("pending")).updateDragSupport();
        ((TodoListFragment) getSupportFragmentManager().findFragmentByTag("completed")).updateDragSupport();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggleButton1:
                // The toggle button switches between the two children of the ViewSwitcher; the
                // displayed child is saved under "vs".
                viewSwitcher.showNext();
                break;
            case R.id.date_tv:
                // The id must match the case in onCreateDialog. Managed dialogs are created once
                // per id and reused, so the initial date is the day of the first opening.
                showDialog(4);
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Today's date seeds the picker.
        Calendar cal = Calendar.getInstance();
        switch (id) {
            case 4: // Date Picker
                DatePickerDialog dialog = new DatePickerDialog(this,
                        android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                        new TodoDateSetListener(this),
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // DueDateCancelListener handles the case where the picker is dismissed without
                // choosing a date.
                dialog.setOnCancelListener(new DueDateCancelListener(this));
                return dialog;
        }
        return super.onCreateDialog(id);
    }

    private void bindViews() {
        messageField = (EditText) findViewById(R.id.msg_et);
        starButton = (ImageButton) findViewById(R.id.star_ib);
        searchField = (EditText) findViewById(R.id.search_edit);
        saveButton = (ImageButton) findViewById(R.id.save);
        dueDateView = (TextView) findViewById(R.id.date_tv);
        viewToggleButton = (ToggleButton) findViewById(R.id.toggleButton1);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
    }

    private void setListeners() {
        starButton.setOnClickListener(new StarToggleListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * The parameter picks between editing the selected list and creating a new one; it has nothing
     * to do with the drag field editMode.
     */
    private void showListDialog(final boolean isEditMode) {
        View view = getLayoutInflater().inflate(R.layout.dialog_todo_list, null);
        final EditText titleField = (EditText) view.findViewById(R.id.title_et);
        Spinner colorSpinner = (Spinner) view.findViewById(R.id.color_spn);
        String[] colors = getResources().getStringArray(R.array.category_colors);
        ArrayAdapter<String> spinnerArrayAdapter = new ColorAdapter(this, R.layout.item_color, colors);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.item_color);
        colorSpinner.setAdapter(spinnerArrayAdapter);
        if (isEditMode) {
            // The menu shows edit only for a positive filter id, so the spinner then holds a
            // selected category to prefill from.
            TodoItem todoItem = (TodoItem) listSpinner.getSelectedItem();
            titleField.setText(todoItem.title);
            // The color is matched by its string. With no match the spinner keeps its first entry.
            for (int i = 0; i < colors.length; i++)
                if (colors[i].equals(todoItem.color)) {
                    colorSpinner.setSelection(i);
                    break;
                }
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(isEditMode ? R.string.action_edit_list : R.string.action_new_list);
        builder.setView(view);
        builder.setPositiveButton(R.string.save, new SaveTodoListener(this, isEditMode, titleField, colorSpinner));
        builder.setNegativeButton(R.string.cancel, new CancelTodoDialogListener(this));
        // Only an existing list can be deleted, so the delete button appears only when editing.
        if (isEditMode)
            builder.setNeutralButton(R.string.delete, new DeleteListClickListener(this));
        builder.create().show();
    }

    private void showAlertsDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_alerts, null);
        Switch switchButton = (Switch) view.findViewById(R.id.switch_btn);
        TextView textView = (TextView) view.findViewById(R.id.days_tv);
        EditText daysField = (EditText) view.findViewById(R.id.days_et);
        // The listener is registered before setChecked, so restoring the stored state calls it and
        // updates the dependent views whenever that state differs from the switch's initial state.
        switchButton.setOnCheckedChangeListener(new VisibilityCheckListener(this, textView, daysField));
        switchButton.setChecked(AppPrefs.getInstance().isAlertsEnabled());
        // The stored day count prefills the field; AlertsDialogListener reads the field and the
        // switch when Save is pressed.
        daysField.setText(String.valueOf(AppPrefs.getInstance().getDays()));
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.daily_alerts);
        builder.setView(view);
        builder.setPositiveButton(R.string.save, new AlertsDialogListener(this, daysField, switchButton));
        builder.setNegativeButton(R.string.cancel, new CancelReminderDialogListener(this));
        builder.create().show();
    }

    private boolean validateMessage() {
        if (TextUtils.isEmpty(messageField.getText())) {
            messageField.requestFocus();
            Toast.makeText(this, "Enter a description", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    final void showInterstitialIfReady() {
        // Does nothing if the ad has not loaded, for example when a review request skipped ad
        // loading.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    private void requestReview() {
        // Show in app review
        reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(this);
        // Two steps: request the review info, then launch the flow with it. A failed request ends
        // silently.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(this, reviewInfo)
                        .addOnCompleteListener(unused -> {
                            RemindMe.setReviewed();
                            Toast.makeText(getApplicationContext(), R.string.thank_you, Toast.LENGTH_LONG).show();
                        });
            }
        });
    }

    /**
     * Runs the selected filter (the activity's filter id) again with the new search text.
     */
    static class SearchTextWatcher implements TextWatcher {

        final TodoListActivity activity;

        SearchTextWatcher(TodoListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The filter listener is called again with the current selection and the activity's
            // filter id as the item id, so the category is kept while the search text changes.
            Spinner spinner = activity.listSpinner;
            spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(),
                    spinner.getSelectedItemPosition(), activity.getFilterId());
        }
    }
}
