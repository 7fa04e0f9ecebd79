/*
 * Stores alarms, their times of day and one message row per occurrence in a SQLite database, and
 * expands each alarm into those message rows. generateMessages reads an alarm's start and end
 * dates, its rule or interval and each of its times of day. It then inserts an alarmmsg row for
 * every occurrence inside one transaction. The query methods read those rows back joined to their
 * alarm, and the mark methods set their status to 'C', which deleteSentMessages later removes.
 * Dates are unpadded year-month-day text read with the shared dateFormat, and times are
 * hour:minute text.
 */
package com.melridor.remindme.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melridor.remindme.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmDatabase extends SQLiteOpenHelper {

    /**
     * Parses the from_date and to_date columns to midnight of that day; the unpadded pattern also
     * reads what formatDate writes.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    
    /**
     * Gives one row per alarmtime of one alarm; generateMessages reads its columns by position (0
     * from_date, 1 to_date, 2 rule, 3 interval, 4 at), so their order here must not change.
     */
    private final String alarmTimeQuery = AppUtils.concat("SELECT ",
            "a.from_date, ",
            "a.to_date, ",
            "a.rule, ",
            "a.interval, ",
            "at.at",
            " FROM alarm AS a",
            " JOIN alarmtime AS at",
            " ON a._id = at.alarm_id",
            " WHERE a._id = ?"); // alarmId
    
    /**
     * Has no WHERE clause of its own, so callers append one, along with ordering and limit.
     */
    private final String alarmMsgQuery = AppUtils.concat("SELECT ",
            "a.name, ",
            "a.tag, ",
            "am._id, ",
            "am.datetime, ",
            "am.status",
            " FROM alarm AS a",
            " JOIN alarmmsg AS am",
            " ON a._id = am.alarm_id");

    /**
     * count(*) only counts messages per alarm once a GROUP BY on the alarm id is appended, as
     * queryAlarmMessages does.
     */
    private final String alarmCountQuery = AppUtils.concat("SELECT count(*) count, ",
            "a.name name, ",
            "a._id _id, ",
            "a.from_date from_date, ",
            "a.to_date to_date",
            " FROM alarm AS a",
            " JOIN alarmmsg AS am",
            " ON a._id = am.alarm_id");

    
    /**
     * Pads only the minute, so 9 and 5 give "9:05" and 14 and 30 give "14:30"; splitTime reverses
     * it.
     */
    public static final String formatTime(int hourOfDay, int minute) {
        return AppUtils.concat(hourOfDay, ":", (minute > 9 ? "" : "0"), minute);
    }

    /**
     * Writes no zero padding, which matches the yyyy-M-d pattern of dateFormat so the text parses
     * back.
     */
    public static final String formatDate(int year, int monthOfYear, int dayOfMonth) {
        return AppUtils.concat(year, "-", monthOfYear, "-", dayOfMonth);
    }

    /**
     * offset holds five space-separated integers in the order minutes, hours, days, months, years;
     * for example "0 0 7 0 0" moves one week. Fewer fields or non-numbers throw.
     */
    private void applyOffset(Calendar calendar, String offset) {
        String[] off = offset.split(" ");
        calendar.add(Calendar.MINUTE, Integer.parseInt(off[0]));
        calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(off[1]));
        calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(off[2]));
        calendar.add(Calendar.MONTH, Integer.parseInt(off[3]));
        calendar.add(Calendar.YEAR, Integer.parseInt(off[4]));
    }

    public static final String[] splitDate(String date) {
        return date.split("-");
    }
    
    public static final String[] splitTime(String time) {
        return time.split(":");
    }

    /*/////////////////////////////////////////////////////////////////////////////////////////////
       Instance
    ///////////////////////////////////////////////////////////////////////////////////////////// */

    public AlarmDatabase(Context context) {
        super(context, "remindme.db", null, 4);
    }
    
    /**
     * Sets status 'C' on every message of the alarm whose datetime is at or after the bound value,
     * and returns the number of rows changed.
     */
    public int markSentAfter(SQLiteDatabase db, long alarmId, String isoTime) {
        ContentValues values = new ContentValues(1);
        values.put("status", "C");
        return db.update("alarmmsg", values, 
                "alarm_id = ? AND datetime >= ?", 
                new String[] {String.valueOf(alarmId), isoTime});
    }
    
    /**
     * With allForAlarm true, msgId is matched against alarm_id, so every message of that alarm is
     * marked instead of the single row.
     */
    public int markSent(SQLiteDatabase db, long msgId, boolean allForAlarm) {
        ContentValues values = new ContentValues(1);
        values.put("status", "C");
        return db.update("alarmmsg", values, 
                (allForAlarm ? "alarm_id" : "_id") + " = ?", new String[] {String.valueOf(msgId)});
    }

    /**
     * Both bounds are inclusive, and the rule covers every alarm.
     */
    public int markSentBetween(SQLiteDatabase db, String fromDate, String toDate) {
        ContentValues values = new ContentValues(1);
        values.put("status", "C");
        return db.update("alarmmsg", values, 
                "datetime >= ? AND datetime <= ?", 
                new String[] {fromDate, toDate});
    }

    /**
     * With active null no filter applies, whereArgs stays null and params are ignored. The name
     * in params[0] is matched anywhere in the alarm name.
     */
    public Cursor queryAlarmMessages(SQLiteDatabase db, Boolean active, String... params) {

        // "1=1" lets each filter start with " AND" whether or not one came before it.
        String where = "1=1";
        String[] whereArgs = null;

        // true keeps status 'A' messages later than now, and false keeps messages not yet 'C'
        // earlier than now; the current time is bound as the first placeholder and the name as the
        // second, in the order the clauses appear.
        if (active != null) {
            where += active ? " AND am.status = 'A'" : " AND am.status != 'C'";
            where += " AND am.datetime" + (active ? " > " : " < ") + "?";
            boolean hasName = params != null && params.length > 0 && params[0] != null;
            where += hasName ? " AND a.name like ?" : "";
            whereArgs = hasName
                    ? new String[]{String.valueOf(System.currentTimeMillis()), "%" + params[0] + "%"}
                    : new String[]{String.valueOf(System.currentTimeMillis())};
        }

        // Groups by alarm, so each row gives one alarm with its matching message count, newest
        // alarm id first.
        String query = AppUtils.concat(alarmCountQuery, " WHERE "+where, " GROUP BY a._id", " ORDER BY a._id DESC");
        return db.rawQuery(query, whereArgs);
    }

    /**
     * params are, in order, a lower and an upper datetime bound (both inclusive), a tag and a row
     * limit, and any of them may be null or absent. The bounds and the limit are appended into the
     * SQL text as given; only the tag is bound. For example {null, null, "work"} gives "am.status
     * != 'C' AND a.tag = ?" with args {"work"}.
     */
    public Cursor queryMessagesFiltered(SQLiteDatabase db, String... params) {

        String where = "am.status != 'C'";
        where += params != null && params.length > 0 && params[0] != null 
                ? " AND am.datetime >= " + params[0] : "";
        where += params != null && params.length > 1 && params[1] != null 
                ? " AND am.datetime <= " + params[1] : "";
        boolean hasTag = params != null && params.length > 2 && params[2] != null;
        where += hasTag ? " AND a.tag = ?" : "";

        String limit = "";
        if (params != null && params.length > 3 && params[3] != null) {
            limit = " Limit " + params[3];
        }

        String query = AppUtils.concat(alarmMsgQuery, " WHERE "+where, " ORDER BY am.datetime ASC", limit);
        return db.rawQuery(query, hasTag ? new String[]{params[2]} : null);
    }

    /**
     * Inserts a message for each occurrence of every time of day of the alarm, reusing one
     * AlarmMessage through reset. It has three cases: no rule and no interval gives one message on
     * from_date; a rule gives a daily, weekly, monthly or yearly step; an interval with no rule
     * uses the interval text itself as the step.
     */
    public void generateMessages(long alarmId, SQLiteDatabase db) {

        Cursor c = db.rawQuery(alarmTimeQuery, new String[] {String.valueOf(alarmId)});
        
        if (c.moveToFirst()) {
            Calendar calendar = Calendar.getInstance();
            AlarmMessage msg = new AlarmMessage();
            long now = System.currentTimeMillis();
            
            db.beginTransaction();
            try {
                // The calendar starts at from_date with the row's hour and minute, so it is never
                // before start (midnight of that day); an occurrence later on from_date is kept.
                do {
                    Date start = dateFormat.parse(c.getString(0));
                    calendar.setTime(start);
                    String[] time = splitTime(c.getString(4));
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    String rule = c.getString(2);
                    String offset = c.getString(3);
                    
                    if (rule == null && offset == null) {
                        msg.reset();
                        msg.setAlarmId(alarmId);
                        msg.setDatetime(calendar.getTimeInMillis());
                        
                        // more than a minute in the past
                        if (msg.getDatetime() < now - 60000.0)
                            msg.setStatus("E");
                        msg.insert(db);
                        
                    } else {
                        
                        if (rule != null) {
                            // rule holds three fields: day of month, day of week and month, where
                            // 0 means unset. For example "0 2 0" sets DAY_OF_WEEK to 2 with a
                            // weekly step, "15 0 0" sets the 15th with a monthly step, and "15 0
                            // 3" also sets month index 2 with a yearly step. "0 0 0" keeps the
                            // daily step.
                            String[] parts = rule.split(" ");
                            offset = "0 0 1 0 0"; // default offset
                            if (!"0".equals(parts[1])) {
                                calendar.set(Calendar.DAY_OF_WEEK, Integer.parseInt(parts[1])); // set the day of week
                                offset = "0 0 7 0 0";
                            }
                            if (!"0".equals(parts[0]) && "0".equals(parts[1])) {
                                calendar.set(Calendar.DATE, Integer.parseInt(parts[0])); // set the date to the first occurrence
                                offset = "0 0 0 1 0";
                            }
                            if (!"0".equals(parts[2])) {
                                calendar.set(Calendar.MONTH, Integer.parseInt(parts[2]) - 1); // set the month to the first occurrence
                                offset = "0 0 0 0 1";
                            }
                            // Setting a weekday, day or month can move the calendar before
                            // from_date, so it is stepped forward until it reaches the first
                            // occurrence on or after it.
                            while (calendar.getTime().before(start)) // adjust upto the first occurrence
                                applyOffset(calendar, offset);
                        }

                        // Moving end to the next midnight makes it an exclusive bound, so
                        // occurrences on to_date itself are still generated; Date normalises a day
                        // past the month's end into the next month.
                        Date end = dateFormat.parse(c.getString(1));
                        end.setHours(0);
                        end.setMinutes(0);
                        end.setSeconds(0);
                        end.setDate(end.getDate() + 1); // next day 12 am

                        // The first occurrence's day of month, kept so the clamp below can restore
                        // it after a shorter month.
                        int day = calendar.get(Calendar.DATE);
                        while (calendar.getTime().before(end)) {
                            msg.reset();
                            msg.setAlarmId(alarmId);
                            msg.setDatetime(calendar.getTimeInMillis());
                            
                            // more than a minute in the past
                            if (msg.getDatetime() < now - 60000.0)
                                msg.setStatus("E");
                            msg.insert(db);
                            applyOffset(calendar, offset);
                            // A month or year step ends a shorter month on its last day; the next
                            // steps go back to the first occurrence's day.
                            if (offset.startsWith("0 0 0"))
                                calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
                        }
                    }
                    
                } while (c.moveToNext());
                
                // Reached only if every row was processed; a parse failure or a malformed rule or
                // interval skips it, so none of the messages from this call remain.
                db.setTransactionSuccessful();
                
            } catch (Exception e) {
                // the transaction is rolled back
                
            } finally {
                db.endTransaction();
            }
        }
        // Closes the cursor on both paths, including when the alarm has no time rows.
        c.close();
    }
    
    /**
     * Removes every message with status 'C', which the mark methods set.
     */
    public void deleteSentMessages(SQLiteDatabase db) {
        db.delete("alarmmsg", "status = ?", new String[] {"C"});
    }
    
    /*/////////////////////////////////////////////////////////////////////////////////////////////
       SQLiteOpenHelper 
    ///////////////////////////////////////////////////////////////////////////////////////////// */
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the three tables from the SQL their model classes supply.
        db.execSQL(Alarm.createTableSql());
        db.execSQL(AlarmTime.createTableSql());
        db.execSQL(AlarmMessage.createTableSql());
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block adds the columns introduced by one version, and the blocks run cumulatively;
        // from version 1 all three run in order and reach the version 4 schema passed to the
        // constructor.
        if (oldVersion<2) 
            db.execSQL("ALTER TABLE alarm ADD COLUMN insistent INTEGER DEFAULT 0;");
        if (oldVersion<3) {
            db.execSQL("ALTER TABLE alarm ADD COLUMN tag TEXT;");
            db.execSQL("ALTER TABLE alarm ADD COLUMN ringtone TEXT;");
            db.execSQL("ALTER TABLE alarm ADD COLUMN vibrate INTEGER DEFAULT 1;");
        }
        if (oldVersion<4) {
            db.execSQL("ALTER TABLE alarm ADD COLUMN voice TEXT;");
        }
    }

}
