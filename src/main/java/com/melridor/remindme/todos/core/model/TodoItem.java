package com.melridor.remindme.todos.core.model;

/**
 * id stays 0 unless the two-argument constructor is used. toString returns the title
 * unchanged.
 */
public class TodoItem implements com.melridor.remindme.todos.core.model.Entity {
    public String title;
    public String extras;
    public String tag;
    public String color;
    public long id;

    public TodoItem() {}

    public TodoItem(String title) {
        this();
        this.title = title;
    }

    public TodoItem(String title, long id) {
        this(title);
        this.id = id;
    }

    @Override
    public String toString() {
        return title;
    }
}
