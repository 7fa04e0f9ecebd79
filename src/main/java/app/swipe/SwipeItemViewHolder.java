package app.swipe;

/**
 * A row that shows when it is picked up for a swipe or drag and when it is let go.
 */
public interface SwipeItemViewHolder {

    void onItemSelected();

    void onItemClear();
}
