package com.melridor.remindme.todos.core.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TodoDeleteByCategoryQuery extends SharedSQLiteStatement {
    final TodoDaoImpl database;

    TodoDeleteByCategoryQuery(TodoDaoImpl dao, RoomDatabase g) {
        super(g);
        this.database = dao;
    }

    public String createQuery() {
        return "UPDATE Todo SET status = -1 WHERE category_id = ?";
    }
}
