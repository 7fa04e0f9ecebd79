package com.melridor.remindme.todolist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.ItemViewHolderListener;
import app.swipe.SwipeMoveCallback;

import com.melridor.remindme.R;
import com.melridor.remindme.todos.core.model.Reminder;
import com.melridor.remindme.todos.core.model.TodoItem;

import java.util.ArrayList;
import java.util.List;

/** A fragment representing a list of Items. */
public class TodoListFragment extends Fragment implements ItemViewHolderListener {

    /**
     * Shared with the adapter; loadItems refills it in place so the adapter keeps the same list.
     */
    private final List<Reminder> items = new ArrayList<>();
    private OnTodoInteractionListener listener;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private TodoViewModel viewModel;
    private TodoAdapter adapter;
    private boolean completed;

    /** Creates a new instance of TodoListFragment. */
    public static TodoListFragment newInstance(boolean completed) {
        TodoListFragment f = new TodoListFragment();
        Bundle args = new Bundle();
        // Read back under the same key in onCreate.
        args.putBoolean("is_completed", completed);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_todo_list, container, false);
        Context ctx = view.getContext();
        emptyView = view.findViewById(android.R.id.empty);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        DividerItemDecoration divider = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider));
        recyclerView.addItemDecoration(divider);
        // Needs listener from onAttach, which runs before onCreateView; the fragment itself serves
        // as the drag listener.
        adapter = new TodoAdapter(items, listener, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof OnTodoInteractionListener) listener = (OnTodoInteractionListener) ctx;
        else throw new RuntimeException(ctx.toString() + " must implement OnListItemInteractionListener");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwipeMoveCallback callback = new SwipeMoveCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        // The helper is created either way but only handles gestures when attached;
        // updateDragSupport can attach it later.
        if (listener.isDragEnabled()) itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Valid only after onViewCreated has created itemTouchHelper.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(TodoViewModel.class);
        viewModel.getTodos().observe(this, new TodoListObserver(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) completed = getArguments().getBoolean("is_completed");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the field only; the adapter keeps the listener it was built with.
        listener = null;
    }

    public void loadItems() {
        items.clear();
        // Reads the view model's current value rather than the list handed to the observer.
        for (Reminder task : viewModel.getTodos().getValue()) {
            // eliminate deleted or non-completed items depending on the flag
            if (task.status != -1 && (completed ^ (task.status == 0))) {
                items.add(task);
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void updateDragSupport() {
        // Null detaches the helper; the rebind then shows or hides each row's handle.
        itemTouchHelper.attachToRecyclerView(listener.isDragEnabled() ? recyclerView : null);
        adapter.notifyDataSetChanged();
    }

    public interface OnTodoInteractionListener {
        TodoItem findCategoryById(long catId);
        long getFilterId();
        void onTodoClick(Reminder item);
        void onTodoChecked(Reminder item);
        void onTodoDismissed(Reminder item);
        void onTodoDeleted(Reminder item);
        void onTodoMoved(Reminder from, Reminder to);
        boolean isDragEnabled();
    }
}
