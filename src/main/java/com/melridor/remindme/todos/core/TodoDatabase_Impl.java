package com.melridor.remindme.todos.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melridor.remindme.todos.core.dao.CategoryDao;
import com.melridor.remindme.todos.core.dao.CategoryDaoImpl;
import com.melridor.remindme.todos.core.dao.TodoDao;
import com.melridor.remindme.todos.core.dao.TodoDaoImpl;

/**
 * Written by hand in the form Room generates, since no annotation processor runs.
 */
public final class TodoDatabase_Impl extends TodoDatabase {

    private TodoDao todoDao;

    private CategoryDao categoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; date columns hold epoch milliseconds as DateConverter writes them, and
        // the numeric flag columns are NOT NULL.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `tag` TEXT, `color` TEXT, `extras` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Todo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `progress` INTEGER NOT NULL, `due_date` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `status` INTEGER NOT NULL, `sl_no` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `extras` TEXT)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the connection and initializing the tracker here lets observers hear of
                // later table changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The configured factory opens the file named in the Room builder, with the callback
        // above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "Category", "Todo");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction, so a failure leaves both tables as they were.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `Todo`");
            db.execSQL("DELETE FROM `Category`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized TodoDao getTodoDao() {
        // Synchronized lazy creation gives one DAO instance per database.
        if (todoDao == null)
            todoDao = new TodoDaoImpl(this);
        return todoDao;
    }

    @Override
    public synchronized CategoryDao getCategoryDao() {
        if (categoryDao == null)
            categoryDao = new CategoryDaoImpl(this);
        return categoryDao;
    }
}
