package com.melridor.remindme;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melridor.remindme.database.Alarm;
import com.melridor.remindme.database.AlarmDatabase;
import com.melridor.remindme.database.AlarmTime;
import com.melridor.remindme.ui.IconDropdownAdapter;
import com.melridor.remindme.ui.MaterialDialog;
import com.melridor.remindme.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * The full reminder editor: a new reminder (or, in mode 101, a copy of the alarm "_id") or, in
 * mode 102, the alarm "_id" itself. One time uses the pickers' date and time; repeating runs from
 * that date to the end date by the repeat rule or the snooze interval.
 */
public class AddAlarmActivity extends androidx.appcompat.app.AppCompatActivity {

    EditText messageEdit;
    Button saveButton;
    DatePicker datePicker;
    TimePicker timePicker;
    TextView startDateText, endDateText, timeText;
    View firstOptionLayout, secondOptionLayout;
    RadioGroup radioGroup;
    Spinner repeatSpinner, snoozeSpinner, categorySpinner;
    ImageView categoryIcon, soundIcon, insistentIcon, vibrateIcon, voiceIcon, notificationIcon;
    SQLiteDatabase database;
    SimpleDateFormat dateFormat;
    Handler handler;
    InterstitialAd interstitialAd;

    // Alarm fields
    long alarmId, timeId;
    boolean sound, insistent, vibrate;
    Uri voiceUri;
    String ringtone;
    Alarm.AlarmCategory alarmCategory;
    String[] repeatRules, snoozeIntervals;


    private void bindViews() {
        messageEdit = (EditText) findViewById(R.id.msg_et);
        saveButton = (Button) findViewById(R.id.save);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        startDateText = (TextView) findViewById(R.id.start_date_tv);
        endDateText = (TextView) findViewById(R.id.end_date_tv);
        timeText = (TextView) findViewById(R.id.time_tv);
        firstOptionLayout = findViewById(R.id.first_option);
        secondOptionLayout = findViewById(R.id.second_option);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        repeatSpinner = (Spinner) findViewById(R.id.repeat_spinner);
        snoozeSpinner = (Spinner) findViewById(R.id.snooze_spinner);
        categorySpinner = (Spinner) findViewById(R.id.category_spinner);
        categoryIcon = (ImageView) findViewById(R.id.category_icon);
        soundIcon = (ImageView) findViewById(R.id.flag_icon);
        insistentIcon = (ImageView) findViewById(R.id.insistent_icon);
        vibrateIcon = (ImageView) findViewById(R.id.vibrate_icon);
        voiceIcon = (ImageView) findViewById(R.id.image_icon);
        notificationIcon = (ImageView) findViewById(R.id.notification_icon);
    }


    /**
     * The pickers start at the "time" extra or now; in modes 101 and 102 every field takes the
     * alarm's value.
     */
    private void initViews() {
        Intent intent = getIntent();
        boolean edit = intent.getIntExtra("mode", 0) == 102;
        Calendar cal = Calendar.getInstance();
        if (intent.hasExtra("time")) {
            cal.setTime((Date) intent.getSerializableExtra("time"));
        }
        messageEdit.setText(intent.getStringExtra("msg"));
        ringtone = RemindMe.getDefaultRingtone();
        sound = !TextUtils.isEmpty(ringtone);
        insistent = RemindMe.isRepeatByDefault();

        Alarm alarm = new Alarm(intent.getLongExtra("_id", 0));
        if (alarm.load(database)) {
            alarmId = edit ? alarm.getId() : 0;
            messageEdit.setText(alarm.getName());
            try {
                cal.setTime(AlarmDatabase.dateFormat.parse(alarm.getFromDate()));
            } catch (ParseException ignore) {
            }
            Cursor c = AlarmTime.queryAlarmTimes(database, String.valueOf(alarm.getId()));
            if (c.moveToFirst()) {
                timeId = edit ? c.getLong(0) : 0;
                String[] time = AlarmDatabase.splitTime(c.getString(1));
                cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                cal.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            }
            c.close();
            ringtone = alarm.getRingtone();
            sound = alarm.getSound();
            insistent = alarm.getInsistent();
            vibrate = alarm.getVibrate();
            voiceUri = TextUtils.isEmpty(alarm.getVoice()) ? null : Uri.parse(alarm.getVoice());
            alarmCategory = TextUtils.isEmpty(alarm.getTag()) ? null : Alarm.AlarmCategory.valueOf(alarm.getTag());
        }

        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                new DateChangedListener(this));
        timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
        timePicker.setIs24HourView(RemindMe.is24HourFormat());
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        onDateTimeChanged();
        new DateSetListener(this, 2).onDateSet(datePicker, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE));

        repeatRules = getResources().getStringArray(R.array.editor_repeat_rules);
        snoozeIntervals = getResources().getStringArray(R.array.editor_snooze_intervals);
        radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
        repeatSpinner.setOnItemSelectedListener(new ReminderSpinnerListener(this));
        snoozeSpinner.setOnItemSelectedListener(new ReminderSpinnerListener(this));
        if (alarm.getRule() != null || alarm.getInterval() != null) {
            radioGroup.check(R.id.radio1);
            String[] date = AlarmDatabase.splitDate(alarm.getToDate());
            new DateSetListener(this, 2).onDateSet(datePicker, Integer.parseInt(date[0]),
                    Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            for (int i = 1; i < repeatRules.length; i++) {
                if (formatRule(i).equals(alarm.getRule())) {
                    repeatSpinner.setSelection(i);
                }
            }
            snoozeSpinner.setSelection(Math.max(0, Arrays.asList(snoozeIntervals).indexOf(alarm.getInterval())));
        }

        IconDropdownAdapter adapter = new IconDropdownAdapter(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.editor_categories));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
        categorySpinner.setSelection(alarmCategory != null ? alarmCategory.ordinal() + 1 : 0);
        categorySpinner.setOnItemSelectedListener(new ListColorSelectListener(this));
        categoryIcon.setOnClickListener(new PerformClickListener(this));
        soundIcon.setOnClickListener(new ToggleFlagListener(this));
        insistentIcon.setOnClickListener(new InsistentToggleListener(this));
        vibrateIcon.setOnClickListener(new VibrationToggleListener(this));
        notificationIcon.setOnClickListener(new ConfigureNotificationListener(this));
        soundIcon.setColorFilter(sound ? 0xFFFFFFFF : 0xFF000000);
        insistentIcon.setColorFilter(insistent ? 0xFFFFFFFF : 0xFF000000);
        vibrateIcon.setColorFilter(vibrate ? 0xFFFFFFFF : 0xFF000000);
        voiceIcon.setColorFilter(voiceUri != null ? 0xFFFFFFFF : 0xFF000000);
    }


    /**
     * The start date and time texts follow the pickers.
     */
    final void onDateTimeChanged() {
        new DateSetListener(this, 1).onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth());
        new TimeSetListener(this, 3).onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }


    /**
     * The rule of a repeat choice for the picked date: "day-of-month day-of-week month".
     */
    private String formatRule(int position) {
        Calendar cal = Calendar.getInstance();
        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return String.format(repeatRules[position], datePicker.getDayOfMonth(),
                cal.get(Calendar.DAY_OF_WEEK), datePicker.getMonth() + 1);
    }


    private boolean validateMessage() {
        if (TextUtils.isEmpty(messageEdit.getText())) {
            messageEdit.requestFocus();
            Toast.makeText(this, "Enter a message", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * One time gives no rule and no interval and ends on its start date. In mode 102 the alarm's
     * old messages are deleted; POPULATE makes them anew.
     */
    private void saveAlarm() {
        String fromDate = AlarmDatabase.formatDate(datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth());
        String toDate = fromDate;
        String rule = null;
        String interval = null;
        if (radioGroup.getCheckedRadioButtonId() == R.id.radio1) {
            toDate = endDateText.getText().toString();
            try {
                // The text is in the display format, or unconverted when DateSetListener could not
                // convert it.
                toDate = AlarmDatabase.dateFormat.format(dateFormat.parse(toDate));
            } catch (ParseException ignore) {
            }
            rule = repeatSpinner.getSelectedItemPosition() > 0 ? formatRule(repeatSpinner.getSelectedItemPosition()) : null;
            interval = snoozeSpinner.getSelectedItemPosition() > 0 ? snoozeIntervals[snoozeSpinner.getSelectedItemPosition()] : null;
        }

        if (alarmId > 0) {
            String[] args = {String.valueOf(alarmId)};
            database.delete("alarmmsg", "alarm_id = ?", args);
            // Alarm.save skips null fields, so a rule or interval no longer set is cleared here.
            ContentValues values = new ContentValues();
            values.putNull("rule");
            values.putNull("interval");
            database.update("alarm", values, "_id = ?", args);
        }

        Alarm alarm = new Alarm(alarmId);
        alarm.setName(messageEdit.getText().toString());
        alarm.setFromDate(fromDate);
        alarm.setToDate(toDate);
        alarm.setRule(rule);
        alarm.setInterval(interval);
        alarm.setSound(sound);
        alarm.setInsistent(insistent);
        alarm.setTag(alarmCategory != null ? alarmCategory.name() : "");
        alarm.setRingtone(ringtone);
        alarm.setVoice(voiceUri != null ? voiceUri.toString() : "");
        alarm.setVibrate(vibrate);
        alarmId = alarm.save(database);

        AlarmTime at = new AlarmTime(timeId);
        at.setAt(AlarmDatabase.formatTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
        at.setAlarmId(alarmId);
        timeId = at.save(database);

        Intent intent = new Intent(this, AlarmService.class);
        intent.putExtra("alarm_id", String.valueOf(alarmId));
        intent.setAction("POPULATE");
        AlarmService.enqueueWork(this, intent);

        // The upgrade prompt stays open, so the activity finishes only without it; declining shows
        // the interstitial, whose closing finishes, or finishes when no ad is loaded.
        saveButton.setEnabled(false);
        Toast.makeText(this, "Saved successfully.", Toast.LENGTH_SHORT).show();
        if (RemindMe.isAdsEnabled()) {
            AppUtils.showUpgradeDialog(this, new AdFailureHandler(this));
        }
        handler.postDelayed(new FinishActivityRunnable(this, !RemindMe.isAdsEnabled()), 100L);
    }


    // Button listeners
    public void save(View v) {
        if (validateMessage()) {
            saveAlarm();
        }
    }


    public void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.start_date_tv:
                new DatePickerDialog(this, new DateSetListener(this, 4), datePicker.getYear(),
                        datePicker.getMonth(), datePicker.getDayOfMonth()).show();
                break;
            case R.id.end_date_tv:
                try {
                    cal.setTime(dateFormat.parse(endDateText.getText().toString()));
                } catch (ParseException ignore) {
                }
                new DatePickerDialog(this, new DateSetListener(this, 2), cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).show();
                break;
            case R.id.time_tv:
                new TimePickerDialog(this, new TimeSetListener(this, 5), timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(), RemindMe.is24HourFormat()).show();
                break;
            case R.id.image_icon:
                // A voice note is picked first; one already set can be deleted.
                if (voiceUri == null) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 1);
                } else {
                    MaterialDialog dialog = new MaterialDialog(this);
                    dialog.withMessage("Delete the voice note?")
                            .withPositiveButton("Delete", new DeleteImageListener(this, dialog, voiceUri))
                            .show();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.withMessage("Play this voice note with the reminder?")
                    .withPositiveButton("Set", new SetImageListener(this, dialog, data.getData()))
                    .show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm);

        database = RemindMe.database;
        dateFormat = new SimpleDateFormat(RemindMe.getDatePattern());
        handler = new Handler();
        // initViews reads the bound views, the database and dateFormat.
        bindViews();
        initViews();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdCloseListener(this));
        if (RemindMe.isAdsEnabled()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
