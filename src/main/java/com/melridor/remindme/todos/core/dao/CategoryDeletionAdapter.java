package com.melridor.remindme.todos.core.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melridor.remindme.todos.core.model.TodoItem;

class CategoryDeletionAdapter extends EntityDeletionOrUpdateAdapter<TodoItem> {

    final CategoryDaoImpl dao;

    CategoryDeletionAdapter(CategoryDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Category` WHERE `_id` = ?";
    }

    /**
     * id is the _id key here. An id with no row deletes nothing.
     */
    public void bind(SupportSQLiteStatement statement, TodoItem item) {
        statement.bindLong(1, item.id);
    }


}
