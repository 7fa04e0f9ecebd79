/*
 * Configures a StyledWeekView in one of three layouts (one day, three days or a week) and handles
 * the popup-menu items that switch between them and jump to today. The mode is read from RemindMe
 * and saved back to it, so setup restores the last layout chosen. Each switch installs a
 * WeekDateInterpreter, with single-letter day names only in week mode. It also sets the visible
 * day count, adjusts column gap and text sizes, and scrolls to near the current hour. The typeface
 * and EventColorPicker are installed only by setup, not by the menu handlers.
 */
package com.melridor.remindme.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.melridor.remindme.R;
import com.melridor.remindme.RemindMe;

import com.alamkanak.weekview.StyledWeekView;

import java.util.Calendar;

public class CalendarViewController implements PopupMenu.OnMenuItemClickListener {
    protected StyledWeekView weekView;
    /**
     * Current mode: 1 day, 2 three days, 3 week. onMenuItemClick compares against it to skip
     * reconfiguring when the chosen mode is already active.
     */
    private int viewMode;

    public CalendarViewController(StyledWeekView weekView) {
        this.weekView = weekView;
        this.viewMode = RemindMe.getCalendarViewMode();
    }

    private void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // Saving here means a later controller's constructor and setup pick up this mode.
        RemindMe.saveCalendarViewMode(this.viewMode);
    }

    private void applyDateTimeInterpreter(boolean singleDayInitials) {
        // A new interpreter is built on each change because its single-letter flag is fixed per
        // instance.
        weekView.setDateTimeInterpreter(new WeekDateInterpreter(this, singleDayInitials));
    }

    private void scrollToCurrentHour() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Passes the current hour minus two, at least 0; for example, 12 at 14:xx.
        weekView.goToHour(Math.max(0, currentHour - 2));
    }

    /**
     * Reads the mode from RemindMe again rather than from the viewMode field. An unknown value
     * leaves the day count and interpreter untouched but still scrolls. Gap and text sizes are not
     * set here, so they keep the view's own values until a menu switch.
     */
    public void setup() {
        Context context = weekView.getContext();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway/Raleway-Medium.ttf");
        weekView.setTypeface(typeface);
        weekView.setTextColorPicker(new EventColorPicker(this));

        // 1 = day, 2 = three days, 3 = week
        switch (RemindMe.getCalendarViewMode()) {
            case 1:
                applyDateTimeInterpreter(false);
                weekView.setNumberOfVisibleDays(1);
                break;
            case 2:
                applyDateTimeInterpreter(false);
                weekView.setNumberOfVisibleDays(3);
                break;
            case 3:
                applyDateTimeInterpreter(true);
                weekView.setNumberOfVisibleDays(7);
                break;
        }
        scrollToCurrentHour();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        DisplayMetrics displayMetrics = weekView.getResources().getDisplayMetrics();

        // Any item not handled returns false so the PopupMenu can pass it on.
        switch (id) {
            case R.id.action_week_view:
                if (viewMode != 3) {
                    // The check mark flips only on a real mode change; choosing the current mode
                    // skips reconfiguration but still scrolls.
                    item.setChecked(!item.isChecked());
                    setViewMode(3);
                    applyDateTimeInterpreter(true);
                    weekView.setNumberOfVisibleDays(7);

                    // Change some dimensions for this view.
                    weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
                    // Seven columns get a 2dp gap and 10sp text, while the other modes use 8dp and
                    // 12sp. The int cast truncates, e.g. 2dp at density 2.625 gives 5.25, which
                    // becomes 5px.
                    weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, displayMetrics));
                    weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, displayMetrics));
                }
                scrollToCurrentHour();
                return true;
            case R.id.action_three_day_view:
                if (viewMode != 2) {
                    item.setChecked(!item.isChecked());
                    setViewMode(2);
                    applyDateTimeInterpreter(false);
                    weekView.setNumberOfVisibleDays(3);

                    // Change some dimensions for this view.
                    weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics));
                    weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
                    weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
                }
                scrollToCurrentHour();
                return true;
            case R.id.action_day_view:
                if (viewMode != 1) {
                    item.setChecked(!item.isChecked());
                    setViewMode(1);
                    applyDateTimeInterpreter(false);
                    weekView.setNumberOfVisibleDays(1);

                    // Change some dimensions for this view.
                    weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics));
                    weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
                    weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
                }
                scrollToCurrentHour();
                return true;
            case R.id.action_today:
                // goToToday is followed by scrollToCurrentHour so the vertical position matches
                // the other menu items.
                weekView.goToToday();
                scrollToCurrentHour();
                return true;
        }
        return false;
    }
}
