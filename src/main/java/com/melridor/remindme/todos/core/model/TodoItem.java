package com.melridor.remindme.todos.core.model;

/**
 * reminderTime stays 0 unless the two-argument constructor is used. toString returns the title
 * unchanged.
 */
public class TodoItem implements com.melridor.remindme.todos.core.model.Entity {
    public String title;
    public String category;
    public String notes;
    public String location;
    public long reminderTime;

    public TodoItem() {}

    public TodoItem(String title) {
        this();
        this.title = title;
    }

    public TodoItem(String title, long reminderTime) {
        this(title);
        this.reminderTime = reminderTime;
    }

    @Override
    public String toString() {
        return title;
    }
}
