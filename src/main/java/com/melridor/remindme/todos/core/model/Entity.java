package com.melridor.remindme.todos.core.model;

/**
 * Marker interface for todo items and reminders.
 */
public interface Entity {}
