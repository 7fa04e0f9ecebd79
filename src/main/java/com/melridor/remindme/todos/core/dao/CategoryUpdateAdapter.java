package com.melridor.remindme.todos.core.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melridor.remindme.todos.core.model.TodoItem;

class CategoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<TodoItem> {

    final CategoryDaoImpl dao;

    CategoryUpdateAdapter(CategoryDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception; a WHERE that
        // matches no row updates nothing.
        return "UPDATE OR ABORT `Category` SET `_id` = ?,`title` = ?,`tag` = ?,`color` = ?,`extras` = ? WHERE `_id` = ?";
    }

    /**
     * Parameters 1-5 follow the SET order. Parameter 6 repeats id, so _id keeps its
     * value.
     */
    public void bind(SupportSQLiteStatement statement, TodoItem item) {
        statement.bindLong(1, item.id);
        // A null string binds SQL NULL, so the stored column is cleared rather than left as it
        // was.
        if (item.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.title);
        }
        if (item.tag == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.tag);
        }
        if (item.color == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.color);
        }
        if (item.extras == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.extras);
        }
        // WHERE clause binding
        statement.bindLong(6, item.id);
    }

}
