package com.melridor.remindme.todos.core.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melridor.remindme.todos.core.DateConverter;
import com.melridor.remindme.todos.core.model.Reminder;

class TodoUpdateAdapter extends EntityDeletionOrUpdateAdapter<Reminder> {

    final TodoDaoImpl dao;

    TodoUpdateAdapter(TodoDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // _id is set to the same rowId that the WHERE clause matches, so the key never changes. OR
        // ABORT makes a constraint conflict throw, and a rowId with no row updates nothing.
        return "UPDATE OR ABORT `Todo` SET `_id` = ?,`category_id` = ?,`title` = ?,`description` = ?,`progress` = ?,`due_date` = ?,`created_at` = ?,`updated_at` = ?,`status` = ?,`sl_no` = ?,`starred` = ?,`extras` = ? WHERE `_id` = ?";
    }

    /**
     * Parameters 1-12 follow the SET order of createQuery(). A null string or timestamp binds SQL NULL.
     */
    public void bind(SupportSQLiteStatement statement, Reminder reminder) {
        statement.bindLong(1, reminder.rowId);
        statement.bindLong(2, reminder.categoryId);
        if (reminder.title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, reminder.title);
        }
        if (reminder.note == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, reminder.note);
        }
        statement.bindLong(5, reminder.progress);
        // One Long carries the three converted dates in turn; each is bound before the next
        // dateToTimestamp call overwrites it.
        Long timestamp = DateConverter.dateToTimestamp(reminder.dueDate);
        if (timestamp == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, timestamp);
        }
        timestamp = DateConverter.dateToTimestamp(reminder.createdDate);
        if (timestamp == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, timestamp);
        }
        timestamp = DateConverter.dateToTimestamp(reminder.lastModified);
        if (timestamp == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, timestamp);
        }
        // status is written from the Reminder like every other column, so a -1 set by the
        // soft-delete statements is replaced by whatever value the Reminder holds.
        statement.bindLong(9, reminder.status);
        statement.bindLong(10, reminder.sortOrder);
        statement.bindLong(11, reminder.starred);
        if (reminder.extras == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, reminder.extras);
        }
        // WHERE clause binding
        statement.bindLong(13, reminder.rowId);
    }


}
