/*
 * Watches the tables named at construction and calls invalidate() on the DueDateTodosLiveData it
 * holds whenever any of those tables changes.
 */
package com.melridor.remindme.todos.core.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

class TodoTableObserver extends InvalidationTracker.Observer {

    final DueDateTodosLiveData liveData;

    TodoTableObserver(DueDateTodosLiveData liveData, String table, String... additionalTables) {
        super(table, additionalTables);
        this.liveData = liveData;
    }

    // Re-runs the query whenever an observed table changes.
    @Override
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }

}
