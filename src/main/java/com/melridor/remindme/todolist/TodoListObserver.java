package com.melridor.remindme.todolist;

import androidx.lifecycle.Observer;

import com.melridor.remindme.todos.core.model.Reminder;

import java.util.List;

class TodoListObserver implements Observer<List<Reminder>> {
    final TodoListFragment fragment;

    TodoListObserver(TodoListFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(List<Reminder> todos) {
        // The passed list is ignored, and the fragment rebuilds its filtered items on every
        // change.
        fragment.loadItems();
    }
}
