package com.melridor.remindme.todos.core.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets status to -1 for one _id. The row itself is kept.
 */
class TodoSoftDeleteQuery extends SharedSQLiteStatement {
    final TodoDaoImpl dao;

    TodoSoftDeleteQuery(TodoDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    public String createQuery() {
        return "UPDATE Todo SET status = -1 WHERE _id = ?";
    }
}
