package com.melridor.remindme.todos.core.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;

import androidx.room.RoomSQLiteQuery;

import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

class CategoryLiveData extends ComputableLiveData<List<TodoItem>> {

    final RoomSQLiteQuery statement;

    /**
     * Kept in a field because addWeakObserver holds the observer only weakly; without this
     * reference the observer could be collected and updates would stop.
     */
    private androidx.room.InvalidationTracker.Observer observer;

    final CategoryDaoImpl dao;

    CategoryLiveData(CategoryDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.statement = query;
    }

    /**
     * Returns the pooled RoomSQLiteQuery only at garbage collection, because every rerun of
     * compute() reuses the same statement.
     */
    @Override
    protected void finalize() {
        this.statement.release();
    }

    protected List<TodoItem> compute() {
        // Registered once so the data is recomputed when the Category table changes.
        if (this.observer == null) {
            this.observer = new CategoryObserver(this, "Category");
            dao.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
        Cursor cursor = this.dao.database.query(this.statement);
        try {
            // Throws if a column is missing from the result, so a renamed column fails here
            // instead of yielding blank fields.
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int tagIndex = cursor.getColumnIndexOrThrow("tag");
            int colorIndex = cursor.getColumnIndexOrThrow("color");
            int extrasIndex = cursor.getColumnIndexOrThrow("extras");
            // Sized to the row count; an empty table yields an empty list, not null.
            ArrayList<TodoItem> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TodoItem item = new TodoItem();
                // Each column fills the field of its name, the same pairs the adapters bind.
                item.id = cursor.getLong(idIndex);
                item.title = cursor.getString(titleIndex);
                item.tag = cursor.getString(tagIndex);
                item.color = cursor.getString(colorIndex);
                item.extras = cursor.getString(extrasIndex);
                list.add(item);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

}
