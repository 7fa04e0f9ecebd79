/*
 * Shared statement that deletes every row of the Category table and has no bind parameters;
 * SharedSQLiteStatement lets one compiled statement be reused across calls.
 */
package com.melridor.remindme.todos.core.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CategoryDeleteAllQuery extends SharedSQLiteStatement {

    final CategoryDaoImpl dao;

    CategoryDeleteAllQuery(CategoryDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Category";
    }

}
