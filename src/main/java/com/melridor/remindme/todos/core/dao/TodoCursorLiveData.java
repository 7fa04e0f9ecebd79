package com.melridor.remindme.todos.core.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;

import androidx.room.RoomSQLiteQuery;

import com.melridor.remindme.todos.core.DateConverter;
import com.melridor.remindme.todos.core.model.Reminder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

class TodoCursorLiveData extends ComputableLiveData<List<Reminder>> {

    final RoomSQLiteQuery statement;

    /**
     * Kept in a field because addWeakObserver holds the observer only weakly; dropping this
     * reference could let it be collected and stop updates.
     */
    private androidx.room.InvalidationTracker.Observer observer;

    final TodoDaoImpl dao;

    TodoCursorLiveData(TodoDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.statement = query;
    }

    /**
     * Releases the pooled query only at garbage collection, because compute() reuses the same
     * statement on every rerun.
     */
    @Override
    protected void finalize() {
        this.statement.release();
    }

    protected List<Reminder> compute() {
        // Registered once so the data is recomputed when the Todo table changes.
        if (this.observer == null) {
            this.observer = new TodoCursorObserver(this, "Todo");
            dao.db.getInvalidationTracker().addWeakObserver(this.observer);
        }
        Cursor cursor = this.dao.db.query(this.statement);
        try {
            // getColumnIndexOrThrow fails fast when the query omits a column, so any statement
            // given to this class must select all twelve columns looked up here.
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int categoryIdIndex = cursor.getColumnIndexOrThrow("category_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int progressIndex = cursor.getColumnIndexOrThrow("progress");
            int dueDateIndex = cursor.getColumnIndexOrThrow("due_date");
            int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");
            int updatedAtIndex = cursor.getColumnIndexOrThrow("updated_at");
            int statusIndex = cursor.getColumnIndexOrThrow("status");
            int serialNoIndex = cursor.getColumnIndexOrThrow("sl_no");
            int starredIndex = cursor.getColumnIndexOrThrow("starred");
            int extrasIndex = cursor.getColumnIndexOrThrow("extras");
            ArrayList<Reminder> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.rowId = cursor.getLong(idIndex);
                // Each column fills the field that the adapters bind it from.
                reminder.categoryId = cursor.getLong(categoryIdIndex);
                reminder.title = cursor.getString(titleIndex);
                reminder.note = cursor.getString(descriptionIndex);
                reminder.progress = cursor.getInt(progressIndex);
                // One Long is reused for the three date columns; each branch reassigns it before
                // its converter call, so no value carries over between columns or rows.
                Long timestamp;
                // getLong returns a primitive and cannot report NULL, so isNull is checked first
                // and a null Long is handed to the converter instead of a number.
                if (cursor.isNull(dueDateIndex)) {
                    timestamp = null;
                } else {
                    timestamp = cursor.getLong(dueDateIndex);
                }
                reminder.dueDate = DateConverter.timestampToDate(timestamp);
                if (cursor.isNull(createdAtIndex)) {
                    timestamp = null;
                } else {
                    timestamp = cursor.getLong(createdAtIndex);
                }
                reminder.createdDate = DateConverter.timestampToDate(timestamp);
                if (cursor.isNull(updatedAtIndex)) {
                    timestamp = null;
                } else {
                    timestamp = cursor.getLong(updatedAtIndex);
                }
                reminder.lastModified = DateConverter.timestampToDate(timestamp);
                reminder.status = cursor.getInt(statusIndex);
                reminder.sortOrder = cursor.getInt(serialNoIndex);
                reminder.starred = cursor.getInt(starredIndex);
                reminder.extras = cursor.getString(extrasIndex);
                list.add(reminder);
            }
            return list;
        } finally {
            // Closed in finally so that the cursor is freed even when a column lookup or a date
            // conversion throws.
            cursor.close();
        }
    }


}
