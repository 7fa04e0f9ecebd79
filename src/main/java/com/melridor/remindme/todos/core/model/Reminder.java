/*
 * Holds one reminder's fields as a mutable data object whose equality and hash code depend on
 * rowId alone. Two reminders with the same rowId are equal whatever their other fields hold.
 */
package com.melridor.remindme.todos.core.model;

import java.util.Date;

public class Reminder implements Entity {
    public long rowId;

    public String title;
    public Date dueDate;
    public long categoryId;
    public int starred;
    public String note;
    public Date createdDate = new Date();
    /**
     * Starts as the same Date instance as createdDate until one of them is reassigned.
     */
    public Date lastModified = createdDate;
    public int sortOrder = Integer.MAX_VALUE;
    public int progress;
    public int status;
    public String extras;

    public Reminder() {}

    public Reminder(String title, Date dueDate, long categoryId, boolean starred) {
        this();
        this.title = title;
        this.dueDate = dueDate;
        // A zero or negative categoryId leaves the field at 0.
        if (categoryId > 0)
            this.categoryId = categoryId;
        // The boolean is stored as 1 or 0 in an int field.
        this.starred = starred ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Reminder.class != o.getClass()) return false;

        Reminder reminder = (Reminder) o;

        return rowId == reminder.rowId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit rowId into 32 bits the same way Long.hashCode does.
        return (int) (rowId ^ (rowId >>> 32));
    }

    @Override
    public String toString() {
        return title;
    }
}
