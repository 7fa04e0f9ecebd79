/*
 * Watches the Category table for the invalidation tracker and, on any change, invalidates the
 * CategoryLiveData it was built with so that its list is recomputed.
 */
package com.melridor.remindme.todos.core.dao;

import androidx.room.InvalidationTracker;

import java.util.Set;

class CategoryObserver extends InvalidationTracker.Observer {

    final CategoryLiveData liveData;

    CategoryObserver(CategoryLiveData liveData, String table, String... additionalTables) {
        super(table, additionalTables);
        this.liveData = liveData;
    }

    // Re-runs the query whenever an observed table changes.
    @Override
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }

}
