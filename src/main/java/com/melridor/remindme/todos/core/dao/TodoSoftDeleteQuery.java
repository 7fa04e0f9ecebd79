package com.melridor.remindme.todos.core.dao;

import b.n.g_2;
import b.n.k;

/**
 * Sets status to -1 for one _id. The row itself is kept.
 */
class TodoSoftDeleteQuery extends k {
    final TodoDaoImpl database;

    TodoSoftDeleteQuery(TodoDaoImpl dao, g_2 g) {
        super(g);
        this.database = dao;
    }

    public String c() {
        return "UPDATE Todo SET status = -1 WHERE _id = ?";
    }
}
