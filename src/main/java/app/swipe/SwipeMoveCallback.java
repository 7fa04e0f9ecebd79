package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags rows up and down and swipes them away sideways, handing both to the adapter.
 */
public class SwipeMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchActions actions;

    public SwipeMoveCallback(ItemTouchActions actions) {
        this.actions = actions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return actions.onMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        actions.onSwiped(viewHolder.getAdapterPosition());
    }

    // A row picked up gets onItemSelected (TodoAdapter's rows turn light grey) and one let go
    // onItemClear (back to the plain transparent background).
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof SwipeItemViewHolder)
            ((SwipeItemViewHolder) viewHolder).onItemSelected();
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof SwipeItemViewHolder)
            ((SwipeItemViewHolder) viewHolder).onItemClear();
    }
}
