package com.melridor.remindme.todos.core.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TodoDeleteByCategoryQuery extends SharedSQLiteStatement {
    final TodoDaoImpl dao;

    TodoDeleteByCategoryQuery(TodoDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    public String createQuery() {
        return "UPDATE Todo SET status = -1 WHERE category_id = ?";
    }
}
