package com.melridor.remindme.todos.core.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melridor.remindme.todos.core.DateConverter;
import com.melridor.remindme.todos.core.model.Reminder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The format arguments are LIKE patterns on the title ("%" matches every task).
 */
public final class TodoDaoImpl implements TodoDao {

    /**
     * Package-visible; DueDateTodosLiveData uses it to query and to reach the invalidation
     * tracker.
     */
    final RoomDatabase db;

    private final EntityInsertionAdapter<Reminder> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<Reminder> updateAdapter;

    private final SharedSQLiteStatement softDeleteQuery;

    private final SharedSQLiteStatement deleteByCategoryQuery;

    public TodoDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new TodoInsertionAdapter(this, db);
        this.updateAdapter = new TodoUpdateAdapter(this, db);
        this.softDeleteQuery = new TodoSoftDeleteQuery(this, db);
        this.deleteByCategoryQuery = new TodoDeleteByCategoryQuery(this, db);
    }

    @Override
    public Reminder getTodoById(long id) {
        // The second argument is the number of placeholders to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Todo WHERE _id = ?", 1);
        query.bindLong(1, id);
        List<Reminder> list = queryList(query);
        // Null when no row has that id; _id is the primary key, so there is at most one.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public LiveData<List<Reminder>> getTodosByDate(String format) {
        // SQLite sorts NULL first in ascending order, so tasks without a due date come before
        // dated ones.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Todo WHERE title LIKE ? ORDER BY due_date ASC", 1);
        query.bindString(1, format);
        // Unlike queryList, this method doesn't release the query; it passes to the LiveData
        // object.
        return new TodoLiveData(this, db.getQueryExecutor(), query).getLiveData();
    }

    @Override
    public LiveData<List<Reminder>> getTodosByDate(String format, Date dueBefore) {
        // due_date < ? is never true for a NULL due date, so undated tasks are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Todo WHERE title LIKE ? AND due_date < ? ORDER BY sl_no ASC", 2);
        query.bindString(1, format);
        // dueBefore must not be null, since the Long returned for null cannot unbox here.
        query.bindLong(2, DateConverter.dateToTimestamp(dueBefore));
        return new DueDateTodosLiveData(this, db.getQueryExecutor(), query).getLiveData();
    }

    /**
     * Only pending tasks (status 0) due before the date.
     */
    @Override
    public List<Reminder> getTodosForDateList(String format, Date dueBefore) {
        // Runs at once on the caller's thread and returns a plain list, unlike the LiveData
        // queries.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Todo WHERE title LIKE ? AND status = 0 AND due_date < ?", 2);
        query.bindString(1, format);
        query.bindLong(2, DateConverter.dateToTimestamp(dueBefore));
        return queryList(query);
    }

    @Override
    public LiveData<List<Reminder>> getTodosByCategory(String format, long categoryId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Todo WHERE title LIKE ? AND category_id = ? ORDER BY sl_no ASC", 2);
        query.bindString(1, format);
        query.bindLong(2, categoryId);
        return new TodoCursorLiveData(this, db.getQueryExecutor(), query).getLiveData();
    }

    @Override
    public LiveData<List<Reminder>> searchTodos(String format) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Todo WHERE title LIKE ? ORDER BY sl_no ASC", 1);
        query.bindString(1, format);
        return new TodoLiveData(this, db.getQueryExecutor(), query).getLiveData();
    }

    @Override
    public LiveData<List<Reminder>> getStarredTodos(String format) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Todo WHERE title LIKE ? AND starred = 1 ORDER BY sl_no ASC", 1);
        query.bindString(1, format);
        return new TodoLiveData(this, db.getQueryExecutor(), query).getLiveData();
    }

    @Override
    public void softDelete(long id) {
        // Shared statements are reused across calls; execute binds the id as the single argument.
        execute(softDeleteQuery, id);
    }

    @Override
    public void softDeleteByCategory(long categoryId) {
        execute(deleteByCategoryQuery, categoryId);
    }

    @Override
    public long insert(Reminder todo) {
        db.beginTransaction();
        try {
            // Returns the new row's _id; an exception skips setTransactionSuccessful, so
            // endTransaction rolls the insert back.
            long id = insertionAdapter.insertAndReturnId(todo);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(Reminder todo) {
        db.beginTransaction();
        try {
            updateAdapter.handle(todo);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void execute(SharedSQLiteStatement sharedStatement, long id) {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // returns to its pool even when the update throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        db.beginTransaction();
        try {
            statement.bindLong(1, id);
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    private List<Reminder> queryList(RoomSQLiteQuery query) {
        Cursor cursor = db.query(query);
        try {
            return readTodos(cursor);
        } finally {
            cursor.close();
            // Released after the cursor closes, since this query is not reused.
            query.release();
        }
    }

    /**
     * Maps the rows as TodoLiveData does.
     */
    static List<Reminder> readTodos(Cursor cursor) {
        // Presized to the row count; moveToNext starts before the first row and stops after the
        // last.
        List<Reminder> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Reminder reminder = new Reminder();
            // Columns are looked up by name for each row, and getColumnIndexOrThrow throws
            // IllegalArgumentException for an absent one, so every query must return all columns,
            // as SELECT * does.
            reminder.rowId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            reminder.categoryId = cursor.getLong(cursor.getColumnIndexOrThrow("category_id"));
            reminder.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            reminder.note = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            reminder.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
            reminder.dueDate = readDate(cursor, "due_date");
            reminder.createdDate = readDate(cursor, "created_at");
            reminder.lastModified = readDate(cursor, "updated_at");
            reminder.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            reminder.sortOrder = cursor.getInt(cursor.getColumnIndexOrThrow("sl_no"));
            reminder.starred = cursor.getInt(cursor.getColumnIndexOrThrow("starred"));
            reminder.extras = cursor.getString(cursor.getColumnIndexOrThrow("extras"));
            list.add(reminder);
        }
        return list;
    }

    private static Date readDate(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // The NULL check matters: getLong reads a NULL as 0, which would become the epoch instead
        // of a null Date.
        return DateConverter.timestampToDate(cursor.isNull(index) ? null : cursor.getLong(index));
    }
}
