package com.melridor.remindme.todos.core.dao;

import b.n.g_2;
import b.n.k;

/**
 * Empties the whole Category table. It binds no parameters.
 */
class CategoryDeleteAllQuery extends k {

    final CategoryDaoImpl database;

    CategoryDeleteAllQuery(CategoryDaoImpl dao, g_2 database) {
        super(database);
        this.database = dao;
    }

    @Override
    public String c() {
        return "DELETE FROM Category";
    }

}
