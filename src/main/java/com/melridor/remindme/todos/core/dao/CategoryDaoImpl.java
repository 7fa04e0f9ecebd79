package com.melridor.remindme.todos.core.dao;

import androidx.lifecycle.LiveData;

import b.n.b_2;
import b.n.c_2;
import b.n.g_2;
import b.n.j;
import b.n.k;

import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;

/**
 * Each write runs between database.b() and database.d(). database.k() is reached only when the
 * adapter call returns normally.
 */
public final class CategoryDaoImpl implements CategoryDao {

    final g_2 database;

    private final c_2 insertionAdapter;

    private final b_2 deletionAdapter;

    private final b_2 updateAdapter;

    private final k deleteAllQuery;

    public CategoryDaoImpl(g_2 database) {
        this.database = database;
        // The adapters are built once and reused. Each keeps a back reference to this DAO.
        this.insertionAdapter = new CategoryInsertionAdapter(this, database);
        this.deletionAdapter = new CategoryDeletionAdapter(this, database);
        this.updateAdapter = new CategoryUpdateAdapter(this, database);
        this.deleteAllQuery = new CategoryDeleteAllQuery(this, database);
    }

    public void update(TodoItem note) {
        this.database.b();
        try {
            this.updateAdapter.a(note);
            this.database.k();
        } finally {
            // This runs in finally, so it runs even when the adapter throws.
            this.database.d();
        }
    }

    public void delete(TodoItem note) {
        this.database.b();
        try {
            this.deletionAdapter.a(note);
            this.database.k();
        } finally {
            this.database.d();
        }
    }

    public long insert(TodoItem note) {
        this.database.b();
        try {
            long id = this.insertionAdapter.b(note);
            this.database.k();
            return id;
        } finally {
            this.database.d();
        }
    }


    @Override
    public LiveData<List<TodoItem>> getAll() {
        // The query takes no parameters. Ordering by _id keeps list order stable across reloads.
        j query = j.a("SELECT * FROM Category ORDER BY _id ASC", 0);

        return new CategoryLiveData(this, this.database.h(), query).b();
    }

}
