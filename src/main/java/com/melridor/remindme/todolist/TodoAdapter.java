/*
 * Shows reminders as RecyclerView rows and applies swipe and drag gestures to the list it was
 * given. A swipe removes an entry and a move swaps two; each first tells the interaction listener,
 * then notifies the RecyclerView. Binding reads the listener's filter id and drag setting to
 * decide which parts of a row show. It also wires click, check and handle-touch listeners that
 * lead back to this adapter.
 */
package com.melridor.remindme.todolist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.ItemTouchActions;
import app.swipe.ItemViewHolderListener;
import app.swipe.SwipeItemViewHolder;

import com.melridor.remindme.R;
import com.melridor.remindme.RemindMe;
import com.melridor.remindme.todos.core.model.Reminder;
import com.melridor.remindme.todos.core.model.TodoItem;
import com.melridor.remindme.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder> implements ItemTouchActions {

    /**
     * The caller's list itself, not a copy; the fragment refills it in place, so both see the same
     * entries.
     */
    private final List<Reminder> todos;
    final TodoListFragment.OnTodoInteractionListener listener;
    /**
     * Read by HandleTouchListener to start a drag; when null, handle touches do nothing.
     */
    final ItemViewHolderListener dragListener;
    private final SimpleDateFormat dateFormat;

    public TodoAdapter(List<Reminder> todos,
                       TodoListFragment.OnTodoInteractionListener listener,
                       ItemViewHolderListener dragListener) {
        this.todos = todos;
        this.listener = listener;
        this.dragListener = dragListener;
        // Built once with the app's date pattern and reused for every row's due date.
        this.dateFormat = new SimpleDateFormat(RemindMe.getDatePattern());
    }

    @Override
    public int getItemCount() {
        return todos.size();
    }

    @Override
    public void onSwiped(int position) {
        // The listener is told first, while position still points at the swiped reminder.
        if (listener != null) listener.onTodoDismissed(todos.get(position));
        todos.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Callback: item is being dragged from fromPosition to toPosition.
     * Return true if the item was moved to the new adapter position.
     */
    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // Both reminders are reported in their pre-swap places; Collections.swap then exchanges
        // only those two entries, so with from 2 and to 3 they trade places.
        if (listener != null) listener.onTodoMoved(todos.get(fromPosition), todos.get(toPosition));
        Collections.swap(todos, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_todo, parent, false);
        return new TodoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TodoViewHolder holder, int position) {
        Context ctx = holder.itemView.getContext();

        // Rows are recycled, so every view below is reset from this reminder rather than left as
        // it was.
        holder.todo = todos.get(position);
        holder.titleView.setText(holder.todo.title);
        // status 1 marks a completed item; it also picks the strike-through and colour below.
        holder.checkBox.setChecked(holder.todo.status == 1); // marked completed

        holder.dateView.setVisibility(View.GONE);
        if (holder.todo.dueDate != null) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(dateFormat.format(holder.todo.dueDate));
        }

        // Categories show only for filter ids of zero or less, and only when the category id
        // resolves; otherwise the view stays GONE.
        holder.categoryView.setVisibility(View.GONE);
        if (listener != null && listener.getFilterId() <= 0) {
            TodoItem category = listener.findCategoryById(holder.todo.categoryId);
            if (category != null) {
                holder.categoryView.setVisibility(View.VISIBLE);
                holder.categoryView.setText(category.title);
                // Color.parseColor throws IllegalArgumentException when color is not a colour
                // string.
                AppUtils.setDrawableColor(holder.categoryView.getCompoundDrawables()[0], Color.parseColor(category.color));
            }
        }

        holder.starView.setVisibility(holder.todo.starred == 1 ? View.VISIBLE : View.GONE);
        // A filter id of -2 hides the star whatever the item's starred value.
        if (listener != null && listener.getFilterId() == -2L)
            holder.starView.setVisibility(View.GONE);

        // Fresh listeners on each bind tie clicks and checks to the reminder now held by this
        // holder.
        holder.titleView.setOnClickListener(new ItemClickListener(this, holder));
        holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, holder));

        if (holder.todo.status == 1) {
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.titleView.setTextColor(ctx.getResources().getColor(R.color.msg_inactiv));
        } else {
            // The flag is cleared explicitly because a recycled title may still carry the
            // strike-through from a completed row.
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            // Open items with no due date or a future one use the normal colour; past-due ones use
            // msg_activ.
            if (holder.todo.dueDate == null || AppUtils.isFutureDate(holder.todo.dueDate))
                holder.titleView.setTextColor(ctx.getResources().getColor(R.color.msg_norm));
            else
                holder.titleView.setTextColor(ctx.getResources().getColor(R.color.msg_activ));
        }

        // Handles show and react only while the listener allows dragging; removing the touch
        // listener stops a recycled handle from starting drags.
        if (listener != null && listener.isDragEnabled()) {
            holder.handleView.setVisibility(View.VISIBLE);
            holder.handleView.setOnTouchListener(new HandleTouchListener(this, holder));
        } else {
            holder.handleView.setVisibility(View.GONE);
            holder.handleView.setOnTouchListener(null);
        }
    }

    /**
     * Caches the row's child views, found once per inflated row, plus the reminder last bound to
     * it.
     */
    public class TodoViewHolder extends RecyclerView.ViewHolder implements SwipeItemViewHolder {
        public final View itemView;
        public final TextView titleView;
        public final TextView categoryView;
        public final TextView dateView;
        public final ImageView starView;
        public final CheckBox checkBox;
        public final ImageView handleView;
        /**
         * Replaced on every bind; the click and check listeners read it through the holder.
         */
        public Reminder todo;

        public TodoViewHolder(View view) {
            super(view);
            itemView = view;
            dateView = view.findViewById(R.id.date_tv);
            categoryView = view.findViewById(R.id.category_tv);
            starView = view.findViewById(R.id.star_iv);
            titleView = view.findViewById(R.id.title);
            checkBox = view.findViewById(R.id.checkbox);
            handleView = view.findViewById(R.id.handle);
        }

        /**
         * Clears the grey set by onItemSelected when the row is released.
         */
        @Override
        public void onItemClear() { // transparent background
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleView.getText() + "'";
        }
    }
}
