package com.melridor.remindme.todos.core.dao;

import b.n.e_2;

import java.util.Set;

/**
 * One instance per CategoryLiveData, created on its first load. It keeps the live data it
 * refreshes.
 */
class CategoryObserver extends e_2.b_2 {

    final CategoryLiveData liveData;

    CategoryObserver(CategoryLiveData liveData, String table, String... additionalTables) {
        super(table, additionalTables);
        this.liveData = liveData;
    }

    // Re-runs the query whenever an observed table changes.
    @Override
    public void a(Set<String> tables) {
        this.liveData.c();
    }

}
