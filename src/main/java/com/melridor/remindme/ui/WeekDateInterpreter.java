/*
 * Formats the week view's hour labels in 12-hour time and its day headers as an upper-case weekday
 * followed by month/day.
 */
package com.melridor.remindme.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class WeekDateInterpreter implements com.alamkanak.weekview.MinuteDateTimeInterpreter {
    final CalendarViewController controller;
    final boolean singleLetter;

    WeekDateInterpreter(CalendarViewController controller, boolean singleLetter) {
        this.controller = controller;
        this.singleLetter = singleLetter;
    }

    @Override
    public String interpretTime(int hour, int minutes) {
        String mins = String.format("%02d", minutes);
        String meridiem;
        String time;
        // Hours 12–23 are PM, with 13–23 reduced by 12; hour 0 becomes 12 AM and 1–11 stay AM. For
        // example, 0:05 gives 12:05 AM, 12:30 gives 12:30 PM and 17:00 gives 5:00 PM.
        if (hour > 11) {
            meridiem = " PM";
            if (hour > 12) {
                hour -= 12;
            }
            time = hour + ":" + mins + meridiem;
        } else if (hour == 0) {
            hour += 12;
            meridiem = " AM";
            time = hour + ":" + mins + meridiem;
        } else {
            meridiem = " AM";
            time = hour + ":" + mins + meridiem;
        }
        return time;
    }

    @Override
    public String interpretDate(Calendar date) {
        String day = new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getTime());
        String dateStr = new SimpleDateFormat(" M/d", Locale.getDefault()).format(date.getTime());
        // When singleLetter is set, only the first character of the localized short weekday is
        // kept, so "Mon" with " 3/7" gives "M 3/7"; otherwise it gives "MON 3/7".
        String letter = singleLetter ? String.valueOf(day.charAt(0)) : day;
        return letter.toUpperCase() + dateStr;
    }
}
