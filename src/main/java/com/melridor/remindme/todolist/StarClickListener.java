package com.melridor.remindme.todolist;

import android.view.View;
import android.widget.ImageButton;

import com.melridor.remindme.R;
import com.melridor.remindme.todos.core.model.Reminder;

class StarClickListener implements View.OnClickListener {
    final TodoEditDialog owner;
    final Reminder todo;
    final ImageButton starButton;

    StarClickListener(TodoEditDialog owner, Reminder todo, ImageButton starButton) {
        this.owner = owner;
        this.todo = todo;
        this.starButton=starButton;
    }

	@Override
	public void onClick(View v) {
		// Any value other than 1, such as 0, becomes 1; a 1 becomes 0.
		todo.starred = todo.starred == 1 ? 0 : 1;
		starButton.setImageResource(todo.starred == 1 ? R.drawable.ic_star_black_36 : R.drawable.ic_star_outline_black_36);
	}
}
