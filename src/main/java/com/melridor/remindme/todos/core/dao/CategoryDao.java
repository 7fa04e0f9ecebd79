package com.melridor.remindme.todos.core.dao;

import androidx.lifecycle.LiveData;

import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;

public interface CategoryDao extends BaseDao {
    public abstract LiveData<List<TodoItem>> getAll();

    public abstract long insert(TodoItem item);

    public abstract void delete(TodoItem item);

    public abstract void update(TodoItem item);
}
