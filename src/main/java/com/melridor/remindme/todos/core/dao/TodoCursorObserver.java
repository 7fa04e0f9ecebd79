package com.melridor.remindme.todos.core.dao;

import b.n.e_2;

import java.util.Set;

class TodoCursorObserver extends e_2.b_2 {
    final TodoCursorLiveData liveData;

    TodoCursorObserver(TodoCursorLiveData liveData, String table, String... additionalTables) {
        super(table, additionalTables);
        this.liveData = liveData;
    }

    // Re-runs the query whenever an observed table changes.
    public void a(Set<String> tables) {
        this.liveData.c();
    }
}
