package com.melridor.remindme.todos.core.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Empties the whole Category table. It binds no parameters.
 */
class CategoryDeleteAllQuery extends SharedSQLiteStatement {

    final CategoryDaoImpl database;

    CategoryDeleteAllQuery(CategoryDaoImpl dao, RoomDatabase database) {
        super(database);
        this.database = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Category";
    }

}
