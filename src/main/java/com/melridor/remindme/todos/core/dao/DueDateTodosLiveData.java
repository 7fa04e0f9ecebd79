package com.melridor.remindme.todos.core.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import com.melridor.remindme.todos.core.model.Reminder;

import java.util.List;
import java.util.concurrent.Executor;

class DueDateTodosLiveData extends ComputableLiveData<List<Reminder>> {

    final RoomSQLiteQuery statement;

    private InvalidationTracker.Observer observer;

    final TodoDaoImpl dao;

    DueDateTodosLiveData(TodoDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.statement = query;
    }

    @Override
    protected void finalize() {
        // Every compute reuses the query, so it goes back to Room's pool only when this object is
        // collected.
        this.statement.release();
    }

    protected List<Reminder> compute() {
        // Registered once so the data is recomputed when the Todo table changes.
        if (this.observer == null) {
            this.observer = new TodoTableObserver(this, "Todo");
            dao.db.getInvalidationTracker().addWeakObserver(this.observer);
        }
        Cursor cursor = this.dao.db.query(this.statement);
        try {
            return TodoDaoImpl.readTodos(cursor);
        } finally {
            // The cursor closes, but the query stays held for later runs.
            cursor.close();
        }
    }
}
