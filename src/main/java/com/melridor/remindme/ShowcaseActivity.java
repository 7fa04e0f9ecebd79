package com.melridor.remindme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewSwitcher;

public class ShowcaseActivity extends Activity {

    private ViewSwitcher viewSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
    }

    @Override
    protected void onPause() {
        // Marked seen on any pause, even if no style was chosen.
        RemindMe.markShowcaseSeen();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on first run, so a style must be picked.
        if (!RemindMe.isFirstRun()) {
            super.onBackPressed();
        }
    }

    /** Called when the user touches the list style button */
    public void list(View view) {
        RemindMe.setListStyle(true);
        finish();
    }

    /** Called when the user touches the timetable style button */
    public void timetable(View view) {
        RemindMe.setListStyle(false);
        finish();
    }

    /** Called when the user touches the next button */
    public void onClick(View view) {
        viewSwitcher.showNext();
    }
}
