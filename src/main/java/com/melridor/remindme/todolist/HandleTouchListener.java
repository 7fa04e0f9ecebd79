/*
 * Starts a drag when a row's handle is first touched, by passing that row's view holder to the
 * adapter's drag listener.
 */
package com.melridor.remindme.todolist;

import android.view.MotionEvent;
import android.view.View;

class HandleTouchListener implements View.OnTouchListener {
    final TodoAdapter adapter;
    final TodoAdapter.TodoViewHolder holder;

    HandleTouchListener(TodoAdapter todoAdapter, TodoAdapter.TodoViewHolder viewHolder) {
        adapter = todoAdapter;  holder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (androidx.core.view.MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN)
            if (adapter.dragListener != null) adapter.dragListener.onStartDrag(holder);

        // False leaves the event unconsumed for other handlers.
        return false;
    }
}
