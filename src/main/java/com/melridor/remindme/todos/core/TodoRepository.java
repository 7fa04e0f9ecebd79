package com.melridor.remindme.todos.core;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.melridor.remindme.todos.core.dao.CategoryDao;
import com.melridor.remindme.todos.core.dao.TodoDao;
import com.melridor.remindme.todos.core.model.Reminder;
import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Reads come as LiveData; writes run on the database's query executor, off the main thread.
 */
public class TodoRepository {

    private final TodoDao todoDao;
    private final CategoryDao categoryDao;
    private final Executor executor;

    public TodoRepository(Application app) {
        TodoDatabase db = TodoDatabase.getInstance(app);
        todoDao = db.getTodoDao();
        categoryDao = db.getCategoryDao();
        executor = db.getQueryExecutor();
    }

    public LiveData<List<TodoItem>> getAllCategories() {
        return categoryDao.getAll();
    }

    public LiveData<List<Reminder>> getTodos(TodoFilter filter) {
        // Example: query "milk" becomes "%milk%", matching any title that contains it.
        String format = "%" + filter.query + "%";
        // Checked in this order, so starred wins over a due date, which wins over a list; listId 0
        // means no list.
        if (filter.starred)
            return todoDao.getStarredTodos(format);
        if (filter.dueBefore != null)
            return todoDao.getTodosByDate(format, filter.dueBefore);
        if (filter.listId != 0)
            return todoDao.getTodosByCategory(format, filter.listId);
        return todoDao.searchTodos(format);
    }

    public void insertCategories(TodoItem... categories) {
        executor.execute(() -> {
            for (TodoItem category : categories)
                categoryDao.insert(category);
        });
    }

    public void updateCategories(TodoItem... categories) {
        executor.execute(() -> {
            for (TodoItem category : categories)
                categoryDao.update(category);
        });
    }

    /**
     * A deleted list takes its tasks along (they are marked deleted).
     */
    public void deleteCategories(TodoItem... categories) {
        executor.execute(() -> {
            for (TodoItem category : categories) {
                categoryDao.delete(category);
                // Runs right after its list's delete, inside the same queued task.
                todoDao.softDeleteByCategory(category.id);
            }
        });
    }

    /**
     * A new task goes to the end of the list: its sort order is its id, so reorders can swap it.
     */
    public void insertTodos(Reminder... todos) {
        executor.execute(() -> {
            for (Reminder todo : todos) {
                // The id comes back on the executor thread and is written into the caller's
                // object.
                todo.rowId = todoDao.insert(todo);
                // Example: a task inserted with id 42 gets sl_no 42, so it sorts after tasks with
                // lower sl_no. The insert and this update are two separate transactions.
                todo.sortOrder = (int) todo.rowId;
                todoDao.update(todo);
            }
        });
    }

    public void updateTodos(Reminder... todos) {
        executor.execute(() -> {
            for (Reminder todo : todos)
                todoDao.update(todo);
        });
    }

    public void deleteTodos(Reminder... todos) {
        executor.execute(() -> {
            for (Reminder todo : todos)
                todoDao.softDelete(todo.rowId);
        });
    }
}
