package com.melridor.remindme.todolist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.melridor.remindme.todos.core.TodoFilter;
import com.melridor.remindme.todos.core.TodoRepository;
import com.melridor.remindme.todos.core.model.Reminder;
import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.List;

public class TodoViewModel extends AndroidViewModel {

    private 	     TodoRepository repository;
    private final MutableLiveData<TodoFilter> filterTrigger = new MutableLiveData<>();
    private final LiveData<List<TodoItem>> categories;
    private final LiveData<List<Reminder>>  todos;

    public TodoViewModel(Application app) {
        super(app);
        repository = new TodoRepository(app);
        categories = repository.getAllCategories();
        todos = Transformations.switchMap(filterTrigger, (f) -> repository.getTodos(f));
    }

    public LiveData<List<TodoItem>> getCategories() {
        return categories;
    }

    public LiveData<List<Reminder>> getTodos() {
        return todos;
    }

    public void deleteCategories(TodoItem... categories) {
        repository.deleteCategories(categories);
    }

    public void deleteTodos(Reminder... todos) {
        repository.deleteTodos(todos);
    }

    /**
     * This is a linear search over the last loaded categories for the one whose id equals
     * id. It returns null when nothing matches.
     */
    public TodoItem findCategoryById(long id) {
        for (TodoItem c : categories.getValue()) {
            if (c.id == id) return c;
        }
        return null;
    }

    public Reminder findTodoById(long id) {
        for (Reminder r : todos.getValue()) {
            if (r.rowId == id) return r;
        }
        return null;
    }

    /**
     * setValue must be called on the main thread; it feeds the switchMap above.
     */
    public void setFilter(TodoFilter filter) {
        filterTrigger.setValue(filter);
    }

    public void insertCategories(TodoItem... categories) {
        repository.insertCategories(categories);
    }

    public void insertTodos(Reminder... todos) {
        repository.insertTodos(todos);
    }

    public void updateCategories(TodoItem... categories) {
        repository.updateCategories(categories);
    }

    public void updateTodos(Reminder... todos) {
        repository.updateTodos(todos);
    }
}
