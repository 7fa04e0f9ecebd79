/*
 * Shows a reminder when its alarm fires. On each resume it reads the message id and
 * repeating-alarm id from the latest intent, loads them with AlarmLoadTask, cancels the pending
 * alarm broadcast and enqueues a CREATE for AlarmService. A circular dial sets the snooze length.
 * Snoozing writes the new time for the message to the database and enqueues CREATE with its id.
 * The popup menu marks the message or the repeating alarm as sent and enqueues CANCEL before
 * finishing.
 */
package com.melridor.remindme;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.melridor.remindme.database.AlarmMessage;
import com.melridor.remindme.util.AppUtils;
import com.devadvance.circularseekbar.CircularSeekBar;
import com.google.android.gms.ads.AdView;
import com.rygelouv.audiosensei.player.AudioSenseiPlayerView;

public class UserActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

	private CircularSeekBar seekBar;
	TypedArray iconArray;
	TextView titleView, timeView, hintView;
    AudioSenseiPlayerView audioPlayer;
    Button snoozeButton;
    SQLiteDatabase database;
    /**
     * dialValue starts from RemindMe.getSnoozeProgress. Together with dialScale it feeds both the
     * hint text and the snooze length in snoozeAlarm.
     */
    int dialValue, dialScale;
    /**
     * Both are -1 when the intent lacks the matching extra; the delete menu entries and
     * snoozeAlarm use these values.
     */
    private long messageId, repeatingAlarmId;
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

		// get database instance
        database = RemindMe.database;

		iconArray = getResources().obtainTypedArray(R.array.icon_arr);
		titleView = (TextView) findViewById(R.id.textView1);
		timeView = (TextView) findViewById(R.id.time_tv);
		snoozeButton = (Button) findViewById(R.id.button2);
		seekBar = (CircularSeekBar) findViewById(R.id.circularSeekBar);
		hintView = (TextView) findViewById(R.id.textView2);
        audioPlayer = (AudioSenseiPlayerView) findViewById(R.id.audio_player);

		// CircularSeekBarListener handles dial changes from here on; the progress set below is the
		// starting snooze value.
		seekBar.setOnSeekBarChangeListener(new CircularSeekBarListener(this));

		dialValue = RemindMe.getSnoozeProgress();
		seekBar.setProgress(dialValue);
        hintView.setText(com.melridor.remindme.util.TimeUtils.formatDuration(dialValue, dialScale));

        // Configure ad banner
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdLoadedUserListener(this));

        if (RemindMe.isAdsEnabled())
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replacing the intent lets the following onResume read the new alarm's ids instead of
		// those that first started the screen.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
        adView.resume();
        Intent intent = getIntent();
        messageId = intent.getLongExtra("_id", -1);
        repeatingAlarmId = intent.getLongExtra("alarm_id", -1);

        // The arguments go in the order repeating alarm id, then message id.
        new AlarmLoadTask(this).execute(repeatingAlarmId, messageId);
		// cancel the scheduled alarm
		cancelAlarm(intent);
		// That alarm may already be set for the next message: the service sets it again.
		AlarmService.enqueueWork(this, new Intent(this, AlarmService.class).setAction("CREATE"));
	}

    /**
     * @param intent carries the alarm ids
     */
    private void cancelAlarm(Intent intent) {
        // rebuild pending intent for alarm
        Intent i = new Intent(this, AlarmReceiver.class);
        // Extras play no part in PendingIntent matching, so the match rests on the AlarmReceiver
        // component and request code 0. FLAG_UPDATE_CURRENT puts these extras onto the existing
        // PendingIntent.
        i.putExtra("_id", intent.getLongExtra("_id", -1));
        i.putExtra("alarm_id", intent.getLongExtra("alarm_id", -1));
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // cancel alarm
        am.cancel(pi);
    }

    @Override
	protected void onPause() {
        adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

	/**
	 * Snooze saves the new time and then closes the screen through the dismiss case; dismiss only
	 * closes it.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.button2:
            // Disabling the button stops another tap from snoozing again while the activity
            // finishes.
            v.setEnabled(false);
			snoozeAlarm(); // fall-through is intended

		case R.id.button1:
			finish();
			break;

		case R.id.more_btn:
			PopupMenu popup = new PopupMenu(this, v);
			popup.setOnMenuItemClickListener(this);
			popup.inflate(R.menu.user);
			popup.show();
			break;
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                // Marks only this message as sent; the service receives its id as a string under
                // "_id".
                RemindMe.alarms.markSent(database, messageId, false);
                Intent intent = new Intent(this, AlarmService.class);
                intent.putExtra("_id", String.valueOf(messageId));
                intent.setAction("CANCEL");
                AlarmService.enqueueWork(this, intent);
                finish();
                return true;

            case R.id.menu_delete_repeating:
                // The last argument is true for the repeating id and false for the single message.
                RemindMe.alarms.markSent(database, repeatingAlarmId, true);
                intent = new Intent(this, AlarmService.class);
                // The repeating alarm id goes to the service as a string under "alarm_id" instead
                // of "_id", which tells this cancel apart from the single-message one.
                intent.putExtra("alarm_id", String.valueOf(repeatingAlarmId));
                intent.setAction("CANCEL");
                AlarmService.enqueueWork(this, intent);
                finish();
                return true;
        }
		return false;
	}

    // Update alarm message in the database and start the service to re-schedule the alarm
	private void snoozeAlarm() {
		// The snooze is measured from the moment of the tap: if toMillis gives 300000 for the
		// dial, the alarm is set five minutes later.
		long snoozeTime = System.currentTimeMillis() + AppUtils.toMillis(dialValue, dialScale);

        AlarmMessage message = new AlarmMessage(messageId);
        // The message is saved with status "A" and the new time before the service is asked to
        // schedule it, so the service reads the updated row.
        message.setStatus("A");
        message.setDatetime(snoozeTime);
        message.save(database);

        Intent intent = new Intent(this, AlarmService.class);
        intent.putExtra("_id", String.valueOf(messageId));
        intent.setAction("CREATE");
        AlarmService.enqueueWork(this, intent);
		Toast.makeText(this, "Snoozed successfully.", Toast.LENGTH_SHORT).show();
	}
}
