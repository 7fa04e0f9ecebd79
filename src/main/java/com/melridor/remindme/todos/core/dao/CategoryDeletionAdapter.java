package com.melridor.remindme.todos.core.dao;

import b.n.b_2;
import b.n.g_2;
import b.o.a.f_2;

import com.melridor.remindme.todos.core.model.TodoItem;

class CategoryDeletionAdapter extends b_2<TodoItem> {

    final CategoryDaoImpl database;

    CategoryDeletionAdapter(CategoryDaoImpl dao, g_2 database) {
        super(database);
        this.database = dao;
    }

    @Override
    public String c() {
        return "DELETE FROM `Category` WHERE `_id` = ?";
    }

    /**
     * reminderTime is the _id key here. An id with no row deletes nothing.
     */
    public void a(f_2 statement, TodoItem item) {
        statement.a(1, item.reminderTime);
    }


}
