/*
 * Screen that lists alarms from RemindMe.database, with an active/expired toggle, a search box,
 * and add, edit and delete actions for the selected alarm. Each change of tab or search text
 * reloads the cursor through refreshCursor and loadCursor, which also swaps the list for the empty
 * view when no rows match. ManageViewBinder binds the rows and ManageItemClickListener handles row
 * clicks. Ads rely on a static timestamp shared by all instances, so an interstitial loads at most
 * once per period and a banner loads otherwise. The banner follows the activity's resume, pause
 * and destroy.
 */
package com.melridor.remindme;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melridor.remindme.util.AppUtils;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;

public class ManageActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Id of the chosen row; 0 or less means nothing is selected, and a delete sets it back to 0.
     */
    long selectedId;
    /**
     * false lists active alarms and true lists expired ones; loadCursor inverts it to get the
     * query's active flag.
     */
    boolean showExpired;
    /**
     * Current search text, null until the first edit; it is passed as the single selection
     * argument of the query.
     */
    String searchQuery;
    private Button activeButton, expiredButton;
    private EditText searchEdit;
    ListView listView;
    private androidx.cursoradapter.widget.SimpleCursorAdapter adapter;
    private SQLiteDatabase database;
    private TextView emptyView;
    SimpleDateFormat dateFormat;
    AdView adView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * Static, so it lasts across instances for the life of the process; while it is 0, the first
	 * onCreate with ads enabled always passes the interval check.
	 */
	private static long lastInterstitialTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);

        database = RemindMe.database;
        dateFormat = new SimpleDateFormat(RemindMe.getDatePattern());
        // listView and emptyView must be found before the adapter is built, because building it
        // calls loadCursor, which sets their visibility.
        listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        activeButton = (Button) findViewById(R.id.active_btn);

        expiredButton = (Button) findViewById(R.id.expired_btn);

        searchEdit = (EditText) findViewById(R.id.search_edit);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.header));
        getSupportActionBar().setElevation(0.0F);

        // The four columns map in order onto the four row views; ManageViewBinder can take over
        // how each one is bound.
        adapter = new androidx.cursoradapter.widget.SimpleCursorAdapter(this, R.layout.row_manage, loadCursor(),
                new String[] {"name", "from_date", "to_date", "count"},
                new int[] {R.id.name_tv, R.id.from_tv, R.id.to_tv, R.id.pending_tv}, 0);
        adapter.setViewBinder(new ManageViewBinder(this));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ManageItemClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new ManageAdListener(this));
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new NoOpAdListener(this));
        if (RemindMe.isAdsEnabled()) {
            // Example: if isTargetDevice is true and the last interstitial was requested two hours
            // ago, two hours is not more than a day, so only the banner loads; after 25 hours the
            // interstitial loads and the timestamp is reset.
            long now = System.currentTimeMillis();
            // Interstitial at most once a day or once a week, otherwise the banner
            if (now - lastInterstitialTime > (AppUtils.isTargetDevice(getApplicationContext()) ?
                    DateUtils.DAY_IN_MILLIS : DateUtils.WEEK_IN_MILLIS)) {
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                // The time is recorded when the load is requested, not when an ad is shown, so the
                // interval starts even if nothing is displayed.
                lastInterstitialTime = now;
                // The upgrade dialog comes with each interstitial round, with a ManageErrorHandler
                // bound to this activity.
                AppUtils.showUpgradeDialog(this, new ManageErrorHandler(this));
            } else {
                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        }
    }


    final void refreshCursor() {
    	// changeCursor closes the old cursor, so it is first removed from the activity's managed
    	// cursors, which would otherwise still act on it.
    	stopManagingCursor(adapter.getCursor());
    	adapter.changeCursor(loadCursor());
    }


    /**
     * Passes true to queryAlarmMessages for the active tab. Hands the cursor to the activity's lifecycle
     * management, then shows the empty view instead of the list when there are no rows.
     */
    private Cursor loadCursor() {
        final Cursor c = RemindMe.alarms.queryAlarmMessages(database, !showExpired,
                new String[] {searchQuery});
        startManagingCursor(c);
        if (c.getCount() == 0) {
          listView.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
        } else {
          listView.setVisibility(View.VISIBLE);
          emptyView.setVisibility(View.GONE);
        }
        return c;
    }


    private long requireSelection() {
        // Only ids above 0 count as a selection; otherwise the user gets a toast and -1 is
        // returned, and every caller in onOptionsItemSelected checks for that.
        if (selectedId > 0) {
            return selectedId;
        } else {
            Toast.makeText(this, "No item selected", Toast.LENGTH_SHORT).show();
        }
        return -1;
    }

    
	/**
	 * Handles the two tab buttons. Tapping the tab already shown returns without reloading, and
	 * other views are ignored. An actual switch restyles both buttons, flips showExpired and
	 * reloads the list.
	 */
	public void onClick(View v) {
	    Resources res = getResources();

	    switch (v.getId()) {
             case R.id.active_btn:
                if (!showExpired) {
                    return;
                }
                activeButton.setBackgroundColor(res.getColor(android.R.color.transparent));
                expiredButton.setBackgroundResource(R.drawable.shadow);
                activeButton.setTypeface(null, Typeface.BOLD);
                expiredButton.setTypeface(null, Typeface.NORMAL);
                showExpired = false;
                break;

            case R.id.expired_btn:
                if (showExpired) {
                    return;
                }
                expiredButton.setBackgroundColor(res.getColor(android.R.color.transparent));
                activeButton.setBackgroundResource(R.drawable.shadow);
                expiredButton.setTypeface(null, Typeface.BOLD);
                activeButton.setTypeface(null, Typeface.NORMAL);
                showExpired = true;
                break;

            default:
                return;
        }
        // Reached only after a tab switch, so the query runs with the new showExpired.
        refreshCursor();
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this screen.
                androidx.core.app.NavUtils.navigateUpFromSameTask(this);
                break;

            case R.id.action_add: {
                final long id = requireSelection();
                if (id != -1) {
                    final Intent intent = new Intent(this, AddAlarmActivity.class);
                    // Add and edit both open AddAlarmActivity with the same extras; only the mode
                    // value differs.
                    intent.putExtra("mode", 101);
                    intent.putExtra("_id", id);
                    startActivity(intent);
                }
                break;
            }

            case R.id.action_edit: {
                final long id = requireSelection();
                if (id != -1) {
                    final Intent intent = new Intent(this, AddAlarmActivity.class);
                    intent.putExtra("mode", 102);
                    intent.putExtra("_id", id);
                    startActivity(intent);
                }
                break;
            }

            case R.id.action_delete: {
                final long id = requireSelection();
                if (id != -1) {
                    // The alarm's messages are marked sent, then a CANCEL for the same id is queued on
                    // AlarmService, with the id sent as a string.
                    RemindMe.alarms.markSent(database, id, true);
                    Intent intent = new Intent(this, AlarmService.class);
                    intent.putExtra("alarm_id", String.valueOf(id));
                    intent.setAction("CANCEL");
                    AlarmService.enqueueWork(this, intent);
                    // The current cursor is run again with the same query, so the list reflects
                    // what markSent changed.
                    adapter.getCursor().requery();
                    adapter.notifyDataSetChanged();
                    // Cleared so that another delete or edit needs a new selection.
                    selectedId = 0;
                }
                break;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
		// Every handled item consumes the event, including ones skipped because nothing was
		// selected.
		return true;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.manage, menu);
		return true;
	}

	
	@Override
	protected void onDestroy() {
	    // Releases the banner's resources before the activity is destroyed.
	    adView.destroy();
	    super.onDestroy();
	}
	

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        // The pattern is read again on each resume, so a pattern changed elsewhere is applied to
        // dateFormat before the list redraws below.
        dateFormat.applyPattern(RemindMe.getDatePattern());
        // The rows are read again, so changes made while this screen was in the background appear.
        adapter.getCursor().requery();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
		// The banner is paused before the superclass call, mirroring onResume, which resumes it
		// after.
		adView.pause();
        super.onPause();
    }

    /**
     * Reloads the list for the search text on every change.
     */
    static class SearchTextWatcher implements android.text.TextWatcher {

        final ManageActivity activity;

        SearchTextWatcher(ManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // An emptied box gives an empty string, not null, as the query argument.
            activity.searchQuery = s.toString();
            activity.refreshCursor();
        }
    }
}
