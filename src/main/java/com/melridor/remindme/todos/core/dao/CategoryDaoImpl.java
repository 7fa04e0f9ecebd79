/*
 * Implements CategoryDao over a Room database. Each write goes to a statement adapter, and each
 * read goes to a LiveData that re-queries when the table changes. The constructor builds every
 * adapter once, each holding this DAO and the database, and the write methods reuse them on every
 * call. getAll hands a query over the Category table to CategoryLiveData, which runs it on the
 * database's query executor.
 */
package com.melridor.remindme.todos.core.dao;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;

/**
 * Each write runs between database.beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when the
 * adapter call returns normally.
 */
public final class CategoryDaoImpl implements CategoryDao {

    /**
     * Package-visible so that CategoryLiveData can reach it through dao.database, both for
     * querying and for the invalidation tracker.
     */
    final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    private final SharedSQLiteStatement deleteAllQuery;

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new CategoryInsertionAdapter(this, database);
        this.deletionAdapter = new CategoryDeletionAdapter(this, database);
        this.updateAdapter = new CategoryUpdateAdapter(this, database);
        this.deleteAllQuery = new CategoryDeleteAllQuery(this, database);
    }

    /**
     * The row is matched by id alone; an id with no row changes nothing, and no error is raised
     * here.
     */
    public void update(TodoItem category) {
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(category);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void delete(TodoItem category) {
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(category);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public long insert(TodoItem category) {
        this.database.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(category);
            this.database.setTransactionSuccessful();
            // Returning inside try still runs the finally block, so the transaction ends only
            // after the id has been read.
            return id;
        } finally {
            this.database.endTransaction();
        }
    }


    @Override
    public LiveData<List<TodoItem>> getAll() {
        // The query has zero bind arguments, and rows come back in ascending _id order, so the
        // list order follows the ids.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Category ORDER BY _id ASC", 0);

        return new CategoryLiveData(this, this.database.getQueryExecutor(), query).getLiveData();
    }

}
