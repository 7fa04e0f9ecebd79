package com.melridor.remindme.todolist;

import android.widget.CompoundButton;

import com.melridor.remindme.todos.core.model.Reminder;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TodoAdapter owner;
    final TodoAdapter.TodoViewHolder item;

    ItemCheckListener(TodoAdapter owner, TodoAdapter.TodoViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Reminder todo = item.todo;
            // Checking sets status to 1 and progress to 100, and unchecking resets both to 0,
            // before the listener is told.
            todo.status = isChecked ? 1 : 0;
            todo.progress = isChecked ? 100 : 0;
            if (owner.listener != null)
                owner.listener.onTodoChecked(item.todo);
	}
}
