/*
 * Holds one reminder as a row of the alarm table and maps it to and from SQLite through the
 * BaseRecord save contract. Save calls insert for a record with no id and update for one with an
 * id, and load refills every column by id. createTableSql gives the schema, whose column names
 * must match the keys used in insert, update and load. Booleans are stored as 1 or 0, and records
 * compare equal by id alone.
 */
package com.melridor.remindme.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melridor.remindme.util.AppUtils;

import java.util.List;

public class Alarm extends BaseRecord {

    /**
     * Stored in the tag column by constant name and turned back with valueOf when an alarm is
     * shown, so renaming a constant stops older rows from matching.
     */
    public enum AlarmCategory {ALARMS, APPOINTMENTS, BILLS, BIRTHDAYS, CALLS, EVENTS, WORKOUTS, MEETINGS, PILLS}

    private long createdTime;
    private long modifiedTime;
    private String name;
    private String fromDate;
    private String toDate;
    private String rule;
    private String interval;
    /**
     * The Boolean flags start at false, so update writes them unless a setter was given null.
     */
    private Boolean sound = false;
    private Boolean insistent = false;
    private String tag;
    private String ringtone;
    private String voice;
    private Boolean vibrate = false;

    /**
     * load never fills this; it clears it through reset.
     */
    private List<AlarmTime> alarmTimes;

    public Alarm() {
    }

    /**
     * Sets only the id. Call load to fill the rest, or save to update just the fields set
     * afterwards.
     */
    public Alarm(long id) {
        this.id = id;
    }

    /**
     * The columns follow the shared _id primary key from BaseRecord. The date columns are declared
     * DATE but are read and written as strings.
     */
    static String createTableSql() {
        String table = "alarm";
        return AppUtils.concat("CREATE TABLE ",	table, " (",
                            BaseRecord.idColumnSql(),
                            "created_time", " INTEGER, ",
                            "modified_time", " INTEGER, ",
                            "name", " TEXT, ",
                            "from_date", " DATE, ",
                            "to_date", " DATE, ",
                            "rule", " TEXT, ",
                            "interval", " TEXT, ",
                            "sound", " INTEGER, ",
                            "tag", " TEXT, ",
                            "ringtone", " TEXT, ",
                            "voice", " TEXT, ",
                            "vibrate", " INTEGER, ",
                            "insistent", " INTEGER",
                          ");");
    }

    public void setInsistent(Boolean insistant) {
        this.insistent = insistant;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    long insert(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // A new row gets the same value for created and modified time. A null name is stored as an
        // empty string, while other null strings stay SQL NULL. Returns the new row id, or -1 if
        // SQLite rejects the insert.
        long now = System.currentTimeMillis();
        values.put("created_time", now);
        values.put("modified_time", now);
        values.put("name", name != null ? name : "");
        values.put("from_date", fromDate);
        values.put("to_date", toDate);
        values.put("rule", rule);
        values.put("interval", interval);
        values.put("sound", sound ? 1 : 0);
        values.put("insistent", insistent ? 1 : 0);
        values.put("tag", tag);
        values.put("ringtone", ringtone);
        values.put("voice", voice);
        values.put("vibrate", vibrate ? 1 : 0);
        return db.insert("alarm", null, values);
    }

    public void setSound(Boolean sound) {
        this.sound = sound;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    @Override
    public void reset() {
        // Returns every field to its constructor state, including the id through the base reset.
        super.reset();
        this.createdTime = 0;
        this.modifiedTime = 0;
        this.name = null;
        this.fromDate = null;
        this.toDate = null;
        this.rule = null;
        this.interval = null;
        this.sound = false;
        this.insistent = false;
        this.tag = null;
        this.ringtone = null;
        this.voice = null;
        this.vibrate = false;
        this.alarmTimes = null;
    }

    public void setVibrate(Boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    boolean update(SQLiteDatabase db) {
        // Works as a partial update: null fields keep their stored values, so this path cannot set
        // a column to NULL. modified_time is refreshed on every call.
        ContentValues values = new ContentValues();
        writeId(values);
        values.put("modified_time", System.currentTimeMillis());
        if (name != null)
            values.put("name", name);
        if (fromDate != null)
            values.put("from_date", fromDate);
        if (toDate != null)
            values.put("to_date", toDate);
        if (rule != null)
            values.put("rule", rule);
        if (interval != null)
            values.put("interval", interval);
        if (sound != null)
            values.put("sound", sound ? 1 : 0);
        if (insistent != null)
            values.put("insistent", insistent ? 1 : 0);
        if (tag != null)
            values.put("tag", tag);
        if (ringtone != null)
            values.put("ringtone", ringtone);
        if (voice != null)
            values.put("voice", voice);
        if (vibrate != null)
            values.put("vibrate", vibrate ? 1 : 0);

        // Success means exactly one row matched the id; a result of zero means no such row exists.
        return db.update("alarm", values, "_id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    /**
     * Returns false and leaves every field as it was when no row has this id. Otherwise reset runs
     * first so no value remains from earlier use, and the cursor is closed on every path.
     */
    public boolean load(SQLiteDatabase db) {
        Cursor cursor = db.query("alarm", null, "_id = ?", new String[]{String.valueOf(id)},
                null, null, null);
        try {
            if (!cursor.moveToFirst())
                return false;
            reset();
            readId(cursor);
            createdTime = cursor.getLong(cursor.getColumnIndex("created_time"));
            modifiedTime = cursor.getLong(cursor.getColumnIndex("modified_time"));
            name = cursor.getString(cursor.getColumnIndex("name"));
            fromDate = cursor.getString(cursor.getColumnIndex("from_date"));
            toDate = cursor.getString(cursor.getColumnIndex("to_date"));
            rule = cursor.getString(cursor.getColumnIndex("rule"));
            interval = cursor.getString(cursor.getColumnIndex("interval"));
            // Any stored value other than 1 reads back as false.
            sound = cursor.getInt(cursor.getColumnIndex("sound")) == 1;
            insistent = cursor.getInt(cursor.getColumnIndex("insistent")) == 1;
            tag = cursor.getString(cursor.getColumnIndex("tag"));
            ringtone = cursor.getString(cursor.getColumnIndex("ringtone"));
            voice = cursor.getString(cursor.getColumnIndex("voice"));
            vibrate = cursor.getInt(cursor.getColumnIndex("vibrate")) == 1;
        } finally {
            cursor.close();
        }
        return true;
    }

    public Boolean getInsistent() {
        return insistent;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Equality uses only the exact class and the row id, so two unsaved alarms, both with id 0,
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != Alarm.class)
            return false;
        Alarm alarm = (Alarm) obj;
        return this.id == alarm.id;
    }

    public String getInterval() {
        return interval;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * Every alarm hashes to 1, which stays consistent with id-based equals.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    public String getRule() {
        return rule;
    }

    public Boolean getSound() {
        return sound;
    }

    public String getTag() {
        return tag;
    }

    public String getToDate() {
        return toDate;
    }

    public Boolean getVibrate() {
        return vibrate;
    }

    public String getVoice() {
        return voice;
    }
}
