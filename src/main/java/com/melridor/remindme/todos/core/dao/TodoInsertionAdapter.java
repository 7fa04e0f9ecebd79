package com.melridor.remindme.todos.core.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melridor.remindme.todos.core.DateConverter;
import com.melridor.remindme.todos.core.model.Reminder;

class TodoInsertionAdapter extends EntityInsertionAdapter<Reminder> {

    final TodoDaoImpl dao;

    TodoInsertionAdapter(TodoDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL for a rowId of 0, so SQLite assigns the next _id; any other
        // rowId is used as given, and OR ABORT makes a clash with an existing _id throw. For
        // example, a rowId of 0 yields a fresh id, while a rowId of 5 with row 5 already present
        // fails.
        return "INSERT OR ABORT INTO `Todo`(`_id`,`category_id`,`title`,`description`,`progress`,`due_date`,`created_at`,`updated_at`,`status`,`sl_no`,`starred`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void bind(SupportSQLiteStatement statement, Reminder reminder) {
        // Parameter positions follow the column list in createQuery() and start at 1; reordering
        // either side would store values in the wrong columns.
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
        // Each Date goes through DateConverter.dateToTimestamp, and a null result binds SQL NULL.
        // The LiveData readers detect that NULL with isNull and pass a null timestamp back through
        // the converter.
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
        statement.bindLong(9, reminder.status);
        statement.bindLong(10, reminder.sortOrder);
        statement.bindLong(11, reminder.starred);
        if (reminder.extras == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, reminder.extras);
        }
    }
}
