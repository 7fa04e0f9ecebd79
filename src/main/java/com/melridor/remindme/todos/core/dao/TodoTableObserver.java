package com.melridor.remindme.todos.core.dao;

import b.n.e_2;

import java.util.Set;

/**
 * Forwards change notices to one DueDateTodosLiveData. The watched tables are whatever its creator
 * passes in.
 */
class TodoTableObserver extends e_2.b_2 {

    final DueDateTodosLiveData liveData;

    TodoTableObserver(DueDateTodosLiveData liveData, String table, String... additionalTables) {
        super(table, additionalTables);
        this.liveData = liveData;
    }

    // Re-runs the query whenever an observed table changes.
    @Override
    public void a(Set<String> tables) {
        this.liveData.c();
    }

}
