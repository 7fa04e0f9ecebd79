/*
 * Shared base for the table records. It owns the row id and sends save to the subclass insert or
 * update depending on whether that id is set.
 */
package com.melridor.remindme.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melridor.remindme.util.AppUtils;

public abstract class BaseRecord {

    protected long id;

    static String idColumnSql() {
        return AppUtils.concat("_id", " INTEGER PRIMARY KEY AUTOINCREMENT, ");
    }

    public long getId() {
        return id;
    }

    /**
     * An id above 0 means a stored row. Returns that id after a one-row update and 0 if no row
     * matched; otherwise it returns the new insert id, which save does not store in the record.
     */
    public long save(SQLiteDatabase db) {
        if (id > 0)
            return update(db) ? id : 0;
        else
            return insert(db);
    }

    public void setId(long id) {
        this.id = id;
    }

    abstract long insert(SQLiteDatabase db);

    protected void reset() {
        this.id = 0;
    }

    void writeId(ContentValues values) {
        values.put("_id", id);
    }

    void readId(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex("_id"));
    }

    abstract boolean update(SQLiteDatabase db);
}
