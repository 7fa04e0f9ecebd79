/*
 * Declares reads and writes of Reminder objects. Most reads return LiveData for callers to
 * observe, while getTodoById and getTodosForDateList return their values directly. softDelete,
 * softDeleteByCategory, insert and update change rows.
 */
package com.melridor.remindme.todos.core.dao;

import androidx.lifecycle.LiveData;

import com.melridor.remindme.todos.core.model.Reminder;

import java.util.Date;
import java.util.List;

public interface TodoDao extends BaseDao {

    public abstract Reminder getTodoById(long id);

    LiveData<List<Reminder>> getTodosByDate(String format);

    LiveData<List<Reminder>> getTodosByDate(String format, Date dueBefore);

    List<Reminder> getTodosForDateList(String format, Date dueBefore);

    LiveData<List<Reminder>> getTodosByCategory(String format, long categoryId);

    LiveData<List<Reminder>> searchTodos(String query);

    LiveData<List<Reminder>> getStarredTodos(String format);

    void softDelete(long id);

    void softDeleteByCategory(long categoryId);

    long insert(Reminder todo);

    void update(Reminder todo);

}
