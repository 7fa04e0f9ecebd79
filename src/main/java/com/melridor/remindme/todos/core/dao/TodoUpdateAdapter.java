package com.melridor.remindme.todos.core.dao;

import b.n.b_2;
import b.n.g_2;
import b.o.a.f_2;

import com.melridor.remindme.todos.core.DateConverter;
import com.melridor.remindme.todos.core.model.Reminder;

class TodoUpdateAdapter extends b_2<Reminder> {

    final TodoDaoImpl database;

    TodoUpdateAdapter(TodoDaoImpl dao, g_2 database) {
        super(database);
        this.database = dao;
    }

    @Override
    public String c() {
        // Rewrites all twelve columns, including _id, of the row matched by parameter 13.
        return "UPDATE OR ABORT `Todo` SET `_id` = ?,`category_id` = ?,`title` = ?,`description` = ?,`progress` = ?,`due_date` = ?,`created_at` = ?,`updated_at` = ?,`status` = ?,`sl_no` = ?,`starred` = ?,`extras` = ? WHERE `_id` = ?";
    }

    /**
     * Parameters 1-12 follow the SET order of c(). A null string or timestamp binds SQL NULL.
     */
    public void a(f_2 statement, Reminder reminder) {
        // rowId is bound here and again as the WHERE key, so _id keeps its value.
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
        // Unset dates become NULL columns, which match the isNull checks used when rows are read
        // back.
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
        statement.a(9, reminder.snoozeCount);
        statement.a(10, reminder.sortOrder);
        statement.a(11, reminder.completed);
        if (reminder.label == null) {
            statement.a(12);
        } else {
            statement.a(12, reminder.label);
        }
        // WHERE clause binding
        statement.a(13, reminder.rowId);
    }


}
