/*
 * Quick reminder screen with a message field, a date picker, a time picker, and a toggle that
 * flips a ViewSwitcher. create checks the message and shows an interstitial if one has loaded.
 * saveAlarm then writes an Alarm and its AlarmTime to RemindMe.database, queues a POPULATE request
 * for AlarmService and, after a short delay, runs ConditionalRunnable. Picker changes reach
 * updateDateText through DateChangeListener and onReminderTimeChanged, so the summary line follows
 * both pickers. The screen is left through returnToCaller, from cancel, AdCloseQuickListener or
 * runDelayedAction; moreOptions instead hands the draft to AddAlarmActivity.
 */
package com.melridor.remindme;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.melridor.remindme.database.Alarm;
import com.melridor.remindme.database.AlarmTime;
import com.melridor.remindme.database.AlarmDatabase;
import com.melridor.remindme.util.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QuickReminderActivity extends androidx.appcompat.app.AppCompatActivity {

    private EditText messageEdit;
    private ImageButton saveButton;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView dateText;
    private ToggleButton toggleButton;
    private ViewSwitcher viewSwitcher;
    private SQLiteDatabase database;
    private SimpleDateFormat dateFormat;
    private Handler handler;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    // Default Alarm fields
    private long alarmId, timeId;
    /**
     * Defaults for every alarm saved here: insistent comes from RemindMe.isRepeatByDefault and
     * vibrate is off.
     */
    private boolean insistent, ready, vibrate;
    /**
     * Null when the default ringtone setting is empty; saveAlarm then stores an empty ringtone and
     * turns sound off.
     */
    private Uri ringtoneUri;
    /**
     * Null here, so saveAlarm stores an empty string as the alarm's tag.
     */
    private Alarm.AlarmCategory alarmCategory;


    private void saveAlarm(boolean returnToCaller) {
        Alarm alarm = new Alarm(alarmId);
        alarm.setName(messageEdit.getText().toString());
        alarm.setInsistent(insistent);
        alarm.setRingtone(ringtoneUri != null ? ringtoneUri.toString() : "");
        alarm.setVibrate(vibrate);
        alarm.setSound(ringtoneUri != null);
        alarm.setTag(alarmCategory != null ? alarmCategory.name() : "");

        AlarmTime at = new AlarmTime(timeId);
        // DatePicker months start at 0, so +1 gives the calendar month: March reads as 2 and is
        // formatted as 3.
        alarm.setFromDate(AlarmDatabase.formatDate(datePicker.getYear(), datePicker.getMonth()+1, datePicker.getDayOfMonth()));
        // The alarm is saved first because its returned id is needed for the time row's alarmId
        // below.
        alarmId = alarm.save(database);
        at.setAt(AlarmDatabase.formatTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
        at.setAlarmId(alarmId);
        at.save(database);

        // The finally block runs even if enqueueWork throws, so the button is still disabled and
        // the next step is still scheduled.
        try {
            final Intent intent = new Intent(this, AlarmService.class);
            intent.putExtra("alarm_id", String.valueOf(alarmId));
            intent.setAction("POPULATE");
            AlarmService.enqueueWork(this, intent);
        } finally {
            saveButton.setEnabled(false);
            Toast.makeText(this, "Saved successfully.", Toast.LENGTH_SHORT).show();
            // ConditionalRunnable runs 100 ms later on this activity's handler and receives the
            // returnToCaller flag from create.
            handler.postDelayed(new ConditionalRunnable(this, returnToCaller), 100L);
        }
    }


    private void bindViews() {
        messageEdit = (EditText) findViewById(R.id.msg_et);
        saveButton = (ImageButton) findViewById(R.id.save);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        dateText = (TextView) findViewById(R.id.date_tv);
        toggleButton = (ToggleButton) findViewById(R.id.toggleButton1);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
    }


    /**
     * Starts from the current moment, so the seconds and milliseconds are those of the call; only
     * the date, hour and minute come from the pickers.
     */
    private Date getSelectedDate() {
        final Date date = new Date();
        //noinspection deprecation
        date.setYear(datePicker.getYear()-1900);
        //noinspection deprecation
        date.setMonth(datePicker.getMonth());
        //noinspection deprecation
        date.setDate(datePicker.getDayOfMonth());
        //noinspection deprecation
        date.setHours(timePicker.getCurrentHour());
        //noinspection deprecation
        date.setMinutes(timePicker.getCurrentMinute());
        return date;
    }


    private void initViews() {
        final Calendar cal = Calendar.getInstance();
        // The pickers start at the current date and time, and the listeners registered here
        // refresh the summary after any later change.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                new DateChangeListener(this));
        timePicker.setOnTimeChangedListener(new QuickReminderTimeListener(this));
        timePicker.setIs24HourView(RemindMe.is24HourFormat());
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        updateDateText();

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only a shared plain-text item fills in the message; other actions and types leave the
        // field empty.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (text != null) {
                    messageEdit.setText(text);
                }
            }
        }
    }


    final void updateDateText() {
        Date date = getSelectedDate();
        // The summary uses the system's medium date and short time formats, not dateFormat.
        dateText.setText(String.format("%s @ %s",
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(date),
                DateFormat.getTimeInstance(DateFormat.SHORT).format(date) ));
    }


    private boolean validateMessage() {
        // isEmpty treats only zero length as empty, so a message of spaces passes.
        if (TextUtils.isEmpty(messageEdit.getText())) {
            messageEdit.requestFocus();
            Toast.makeText(this, "Enter a message", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    // Button listeners
    public void moreOptions(View v) {
        Intent intent = new Intent(getApplicationContext(), AddAlarmActivity.class);
        intent.putExtra("msg", messageEdit.getText().toString());
        // Date is Serializable, so it travels as a serializable extra; finish removes this screen,
        // so going back does not return to it.
        intent.putExtra("time", getSelectedDate());
        startActivity(intent);
        finish();
    }


    /**
     * Nothing is saved if the message is empty. When the interstitialAd check passes, saveAlarm
     * gets false, and AdCloseQuickListener calls returnToCaller instead.
     */
    public void create(View v) {
        if (!validateMessage()) {
            return;
        }
        boolean returnToCaller = true;
        // An ad is shown only if one has finished loading; with ads disabled none was requested,
        // so the alarm saves and the screen returns normally.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            returnToCaller = false;
        }
        saveAlarm(returnToCaller);
    }


    public void cancel(View v) {
        returnToCaller();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick);

        bindViews();
        initViews();

        // Set after initViews, which uses only the views; saveAlarm reads the database later.
        database = RemindMe.database;
        dateFormat = new SimpleDateFormat(RemindMe.getDatePattern());
        handler = new Handler();
        insistent = RemindMe.isRepeatByDefault();
        ready = true;
        vibrate = false;
        // An empty setting means no ringtone and, in saveAlarm, no sound.
        ringtoneUri = TextUtils.isEmpty(RemindMe.getDefaultRingtone()) ? null : Uri.parse(RemindMe.getDefaultRingtone());
        alarmCategory = null;
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdCloseQuickListener(this));
        if (RemindMe.isAdsEnabled()) {
            // With ads disabled nothing is loaded, so isLoaded stays false in create.
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
        if (AppUtils.isNewVersion()) {
            Toast.makeText(this, R.string.msg_alarm_limit, Toast.LENGTH_LONG).show();
        }
    }


    public void onClick(View view) {
        // Only the toggle is handled; each press moves the switcher to its next child.
        switch (view.getId()) {
            case R.id.toggleButton1:
                viewSwitcher.showNext();
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState; the month is stored
        // 0-based, as the picker gives it.
        outState.putInt("vs", viewSwitcher.getDisplayedChild());
        outState.putInt("date", datePicker.getDayOfMonth());
        outState.putInt("month", datePicker.getMonth());
        outState.putInt("year", datePicker.getYear());
        outState.putInt("hour", timePicker.getCurrentHour());
        outState.putInt("min", timePicker.getCurrentMinute());
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewSwitcher.setDisplayedChild(savedInstanceState.getInt("vs"));
        // updateDate takes the 0-based month saved above, so no conversion is needed.
        datePicker.updateDate(savedInstanceState.getInt("year"), savedInstanceState.getInt("month"),
                savedInstanceState.getInt("date"));
        timePicker.setCurrentHour(savedInstanceState.getInt("hour"));
        timePicker.setCurrentMinute(savedInstanceState.getInt("min"));
    }


    /**
     * Goes to upIntent through TaskStackBuilder when NavUtils.shouldUpRecreateTask returns true or
     * this activity is the root of its task. Otherwise it goes through NavUtils.navigateUpTo.
     */
    public void returnToCaller() {
        Intent upIntent = androidx.core.app.NavUtils.getParentActivityIntent(this);
        if (androidx.core.app.NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            androidx.core.app.TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            androidx.core.app.NavUtils.navigateUpTo(this, upIntent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The pattern is read again on each resume, so a setting changed in the meantime takes
        // effect.
        dateFormat.applyPattern(RemindMe.getDatePattern());
    }


    /**
     * Leaves by the same path as cancel.
     */
    void runDelayedAction() {
        returnToCaller();
    }


    /**
     * Keeps the summary in step with time edits, as DateChangeListener does for date edits.
     */
    void onReminderTimeChanged() {
        updateDateText();
    }
}
