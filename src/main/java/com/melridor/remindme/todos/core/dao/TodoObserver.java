package com.melridor.remindme.todos.core.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

class TodoObserver extends InvalidationTracker.Observer {
    final TodoLiveData liveData;

    TodoObserver(TodoLiveData liveData, String table, String... additionalTables) {
        super(table, additionalTables);
        this.liveData = liveData;
    }

    // Re-runs the query whenever an observed table changes.
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }
}
