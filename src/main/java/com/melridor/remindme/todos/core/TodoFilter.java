package com.melridor.remindme.todos.core;

import java.util.Date;

/**
 * The search text and at most one of: starred only, due before a date, one list.
 */
public class TodoFilter {

    final String query;
    boolean starred;
    Date dueBefore;
    long listId;

    public TodoFilter(String query) {
        this.query = query;
    }

    public TodoFilter(String query, boolean starred) {
        this(query);
        this.starred = starred;
    }

    public TodoFilter(String query, Date dueBefore) {
        this(query);
        this.dueBefore = dueBefore;
    }

    public TodoFilter(String query, long listId) {
        this(query);
        this.listId = listId;
    }
}
