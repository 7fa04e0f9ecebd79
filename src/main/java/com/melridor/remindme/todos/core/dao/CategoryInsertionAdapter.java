package com.melridor.remindme.todos.core.dao;

import b.n.c_2;
import b.n.g_2;
import b.o.a.f_2;

import com.melridor.remindme.todos.core.model.TodoItem;

class CategoryInsertionAdapter extends c_2<TodoItem> {

    final CategoryDaoImpl database;

    CategoryInsertionAdapter(CategoryDaoImpl dao, g_2 database) {
        super(database);
        this.database = dao;
    }

    @Override
    public String c() {
        // nullif(?, 0) turns a reminderTime of 0 into NULL so SQLite assigns the _id. OR ABORT
        // fails the insert on a constraint conflict.
        return "INSERT OR ABORT INTO `Category`(`_id`,`title`,`tag`,`color`,`extras`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    /**
     * Parameters are 1-based and follow c(). Null strings bind SQL NULL.
     */
    public void a(f_2 statement, TodoItem item) {
        statement.a(1, item.reminderTime);
        if (item.title == null) {
            statement.a(2);
        } else {
            statement.a(2, item.title);
        }
        if (item.notes == null) {
            statement.a(3);
        } else {
            statement.a(3, item.notes);
        }
        if (item.location == null) {
            statement.a(4);
        } else {
            statement.a(4, item.location);
        }
        if (item.category == null) {
            statement.a(5);
        } else {
            statement.a(5, item.category);
        }
    }

}
