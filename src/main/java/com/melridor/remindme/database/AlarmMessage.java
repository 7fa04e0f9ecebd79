/*
 * Stores one occurrence of an alarm in the alarmmsg table: the parent alarm id, a millisecond
 * timestamp and a status. It follows the same BaseRecord contract as the alarm record and adds a
 * helper that builds filtered, ordered cursors over many rows.
 */
package com.melridor.remindme.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melridor.remindme.util.AppUtils;

public class AlarmMessage extends BaseRecord {

    private long alarmId;
    private long datetime;
    private String status;

    /**
     * insert writes this whenever no status was set.
     */
    public static final String defaultStatus = "A";


    public AlarmMessage() {
    }

    public AlarmMessage(long id) {
        this.id = id;
    }

    /**
     * Filters are positional: params[0] is the alarm id, [1] the earliest datetime, [2] the latest
     * datetime, [3] the status and [4] the order clause. A null entry skips its filter, and the
     * fixed 1 = 1 lets each filter start with AND. For example ("5", null, "1000") gives 1 = 1 AND
     * alarm_id = 5 AND datetime <= 1000, newest first. Only the status is bound as an argument.
     */
    public static Cursor queryAlarmMessages(SQLiteDatabase db, String... params) {
        String[] columns = {"_id", "alarm_id", "datetime", "status"};
        String where = "1 = 1";
        if (params != null && params.length > 0 && params[0] != null)
            where += " AND alarm_id = " + params[0];
        if (params != null && params.length > 1 && params[1] != null)
            where += " AND datetime >= " + params[1];
        if (params != null && params.length > 2 && params[2] != null)
            where += " AND datetime <= " + params[2];
        String[] whereArgs = null;
        if (params != null && params.length > 3 && params[3] != null) {
            where += " AND status = ?";
            whereArgs = new String[]{params[3]};
        }

        String orderBy = "datetime DESC";
        // A fifth entry replaces the default order even when it is null.
        if (params != null && params.length > 4)
            orderBy = params[4];

        return db.query("alarmmsg", columns, where, whereArgs, null, null, orderBy);
    }

    static String createTableSql() {
        String table = "alarmmsg";
        return AppUtils.concat("CREATE TABLE ",	table, " (",
                            BaseRecord.idColumnSql(),
                            "alarm_id", " INTEGER, ",
                            "datetime", " INTEGER, ",
                            "status", " TEXT",
                            ");");
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    long insert(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("alarm_id", alarmId);
        values.put("datetime", datetime);
        values.put("status", status != null ? status : defaultStatus);
        return db.insert("alarmmsg", null, values);
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public void reset() {
        super.reset();
        this.alarmId = 0;
        this.datetime = 0;
        this.status = null;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    @Override
    boolean update(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        writeId(values);
        // A zero id or timestamp counts as unset, so update cannot write 0 into those columns. A
        // null status is likewise left as stored.
        if (alarmId > 0)
            values.put("alarm_id", alarmId);
        if (datetime > 0)
            values.put("datetime", datetime);
        if (status != null)
            values.put("status", status);

        return db.update("alarmmsg", values, "_id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    public long getAlarmId() {
        return alarmId;
    }

    /**
     * Same contract as the alarm load: it returns false and leaves the fields untouched when the
     * id is absent.
     */
    public boolean load(SQLiteDatabase db) {
        Cursor cursor = db.query("alarmmsg", null, "_id = ?", new String[]{String.valueOf(id)},
                null, null, null);
        try {
            if (!cursor.moveToFirst())
                return false;
            reset();
            readId(cursor);
            this.alarmId = cursor.getLong(cursor.getColumnIndex("alarm_id"));
            this.datetime = cursor.getLong(cursor.getColumnIndex("datetime"));
            this.status = cursor.getString(cursor.getColumnIndex("status"));
        } finally {
            cursor.close();
        }
        return true;
    }

    public long getDatetime() {
        return datetime;
    }

    /**
     * Identity is the exact class plus the row id, which matches the constant hashCode below.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != AlarmMessage.class)
            return false;

        AlarmMessage item = (AlarmMessage) obj;
        return this.id == item.id;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return 1;
    }

}
