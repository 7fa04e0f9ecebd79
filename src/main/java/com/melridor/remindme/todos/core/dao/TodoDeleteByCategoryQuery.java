package com.melridor.remindme.todos.core.dao;

import b.n.g_2;
import b.n.k;

class TodoDeleteByCategoryQuery extends k {
    final TodoDaoImpl database;

    TodoDeleteByCategoryQuery(TodoDaoImpl dao, g_2 g) {
        super(g);
        this.database = dao;
    }

    public String c() {
        return "UPDATE Todo SET status = -1 WHERE category_id = ?";
    }
}
