package com.melridor.remindme.todos.core.dao;

import b.n.b_2;
import b.n.g_2;
import b.o.a.f_2;

import com.melridor.remindme.todos.core.model.TodoItem;

class CategoryUpdateAdapter extends b_2<TodoItem> {

    final CategoryDaoImpl database;

    CategoryUpdateAdapter(CategoryDaoImpl dao, g_2 database) {
        super(database);
        this.database = dao;
    }

    @Override
    public String c() {
        // Rewrites every column, including _id, of the row whose _id equals parameter 6. OR ABORT
        // fails on a conflict.
        return "UPDATE OR ABORT `Category` SET `_id` = ?,`title` = ?,`tag` = ?,`color` = ?,`extras` = ? WHERE `_id` = ?";
    }

    /**
     * Parameters 1-5 follow the SET order. Parameter 6 repeats reminderTime, so _id keeps its
     * value.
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
        // WHERE clause binding
        statement.a(6, item.reminderTime);
    }

}
