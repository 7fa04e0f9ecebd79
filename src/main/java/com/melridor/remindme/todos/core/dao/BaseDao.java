package com.melridor.remindme.todos.core.dao;

/**
 * Marker type shared by the DAOs. It declares no methods.
 */
public interface BaseDao {

}
