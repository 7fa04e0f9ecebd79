package com.melridor.remindme.todos.core.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melridor.remindme.todos.core.model.TodoItem;

class CategoryInsertionAdapter extends EntityInsertionAdapter<TodoItem> {

    final CategoryDaoImpl dao;

    CategoryInsertionAdapter(CategoryDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the _id. OR ABORT
        // fails the insert on a constraint conflict.
        return "INSERT OR ABORT INTO `Category`(`_id`,`title`,`tag`,`color`,`extras`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    /**
     * Parameters are 1-based and follow createQuery(). Null strings bind SQL NULL.
     */
    public void bind(SupportSQLiteStatement statement, TodoItem item) {
        statement.bindLong(1, item.id);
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
    }

}
