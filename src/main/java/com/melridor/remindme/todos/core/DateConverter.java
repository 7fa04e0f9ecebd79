package com.melridor.remindme.todos.core;

import java.util.Date;

/**
 * Dates are stored as milliseconds since the epoch; null stays null both ways.
 */
public class DateConverter {

    public static Date timestampToDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
