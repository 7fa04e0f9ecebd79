/*
 * Maps one entry of the alarmtime table, an alarm id and an at value, and saves through the
 * BaseRecord contract. queryAlarmTimes reads many entries at once, optionally for one alarm.
 */
package com.melridor.remindme.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melridor.remindme.util.AppUtils;

public class AlarmTime extends BaseRecord {

    private long alarmId;
    private String at;

    public AlarmTime() {
    }

    public AlarmTime(long id) {
        this.id = id;
    }

    /**
     * params[0], when not null, limits rows to one alarm id, and params[1], if present, replaces
     * the at DESC order. The cursor holds only _id and at, so callers cannot read alarm_id from
     * it.
     */
    public static Cursor queryAlarmTimes(SQLiteDatabase db, String... params) {
        String[] columns = {"_id", "at"};
        String where = "1 = 1";
        if (params != null && params.length > 0 && params[0] != null)
            where += " AND alarm_id = " + params[0];

        String orderBy = "at DESC";
        if (params != null && params.length > 1)
            orderBy = params[1];

        return db.query("alarmtime", columns, where, null, null, null, orderBy);
    }

    static String createTableSql() {
        String table = "alarmtime";
        return AppUtils.concat("CREATE TABLE ",	table, " (",
                            BaseRecord.idColumnSql(),
                            "alarm_id", " INTEGER, ",
                            "at", " INTEGER",
                            ");");
    }

    public void setAt(String at) {
        this.at = at;
    }

    @Override
    long insert(SQLiteDatabase db) {
        // Returns the new row id, or -1 on failure; at is written exactly as set.
        ContentValues values = new ContentValues();
        values.put("alarm_id", alarmId);
        values.put("at", at);
        return db.insert("alarmtime", null, values);
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    boolean update(SQLiteDatabase db) {
        // An alarm id of 0 or a null at leaves the stored value unchanged.
        ContentValues values = new ContentValues();
        writeId(values);
        if (alarmId > 0)
            values.put("alarm_id", alarmId);
        if (at != null)
            values.put("at", at);

        return db.update("alarmtime", values, "_id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    public String getAt() {
        return at;
    }

    /**
     * Equal when the class matches exactly and the row ids agree.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != AlarmTime.class)
            return false;

        AlarmTime item = (AlarmTime) obj;
        return this.id == item.id;
    }


    @Override
    public int hashCode() {
        return 1;
    }

}
