package com.melridor.remindme.todos.core;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.melridor.remindme.todos.core.dao.CategoryDao;
import com.melridor.remindme.todos.core.dao.TodoDao;

/**
 * The task lists (Category) and their tasks (Todo). Room builds the hand-written TodoDatabase_Impl.
 */
public abstract class TodoDatabase extends RoomDatabase {

    private static TodoDatabase instance;

    /**
     * Synchronized so concurrent first calls build a single instance; the application context is
     * used so the singleton keeps no activity alive.
     */
    public static synchronized TodoDatabase getInstance(Context context) {
        if (instance == null)
            instance = Room.databaseBuilder(context.getApplicationContext(), TodoDatabase.class, "todos.db").build();
        return instance;
    }

    public abstract TodoDao getTodoDao();

    public abstract CategoryDao getCategoryDao();
}
