package com.melridor.remindme.util;

import com.melridor.remindme.RemindMe;

/**
 * Durations on the snooze dial come as a value and a scale: 0 minutes, 1 hours, 2 days, 3 weeks,
 * 4 months.
 */
public final class TimeUtils {

    private static final String[] UNITS = {"minute", "hour", "day", "week", "month"};
    private static final int[] MAX = {60, 24, 7, 4, 12};
    static final long[] UNIT_MILLIS = {60000L, 3600000L, 86400000L, 604800000L, 2592000000L};

    /**
     * "1 minute", "5 minutes", "2 hours".
     */
    public static String formatDuration(int value, int scale) {
        return value + " " + UNITS[scale] + (value > 1 ? "s" : "");
    }

    public static String formatTime(int hour, int minute) {
        return RemindMe.is24HourFormat() ? String.format("%d:%02d", hour, minute) : AppUtils.formatTime12Hour(hour, minute);
    }

    public static int getMaxForScale(int scale) {
        return MAX[scale];
    }
}
