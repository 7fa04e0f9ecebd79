package com.melridor.remindme.todos.core.dao;

import b.n.c_2;
import b.n.g_2;
import b.o.a.f_2;

import com.melridor.remindme.todos.core.DateConverter;
import com.melridor.remindme.todos.core.model.Reminder;

class TodoInsertionAdapter extends c_2<Reminder> {

    final TodoDaoImpl database;

    TodoInsertionAdapter(TodoDaoImpl dao, g_2 database) {
        super(database);
        this.database = dao;
    }

    @Override
    public String c() {
        // nullif(?, 0) turns a rowId of 0 into NULL so SQLite assigns _id. OR ABORT fails on a
        // constraint conflict.
        return "INSERT OR ABORT INTO `Todo`(`_id`,`category_id`,`title`,`description`,`progress`,`due_date`,`created_at`,`updated_at`,`status`,`sl_no`,`starred`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void a(f_2 statement, Reminder reminder) {
        statement.a(1, reminder.rowId);
        statement.a(2, reminder.alarmTime);
        if (reminder.title == null) {
            statement.a(3);
        } else {
            statement.a(3, reminder.title);
        }
        if (reminder.note == null) {
            statement.a(4);
        } else {
            statement.a(4, reminder.note);
        }
        statement.a(5, reminder.priority);
        // Dates pass through DateConverter. A null timestamp binds SQL NULL rather than 0.
        Long timestamp = DateConverter.dateToTimestamp(reminder.dueDate);
        if (timestamp == null) {
            statement.a(6);
        } else {
            statement.a(6, timestamp);
        }
        timestamp = DateConverter.dateToTimestamp(reminder.createdDate);
        if (timestamp == null) {
            statement.a(7);
        } else {
            statement.a(7, timestamp);
        }
        timestamp = DateConverter.dateToTimestamp(reminder.lastModified);
        if (timestamp == null) {
            statement.a(8);
        } else {
            statement.a(8, timestamp);
        }
        // These fill the status, sl_no and starred columns, in that order.
        statement.a(9, reminder.snoozeCount);
        statement.a(10, reminder.sortOrder);
        statement.a(11, reminder.completed);
        if (reminder.label == null) {
            statement.a(12);
        } else {
            statement.a(12, reminder.label);
        }
    }
}
