package com.melridor.remindme.todolist;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final TodoAdapter owner;
    final TodoAdapter.TodoViewHolder item;

    ItemClickListener(TodoAdapter owner, TodoAdapter.TodoViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

	@Override
	public void onClick(View view) {
            // Taps are ignored while no listener is set.
            if (owner.listener != null)
                owner.listener.onTodoClick(item.todo);
	}
}
