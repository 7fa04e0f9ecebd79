package app.swipe;

/**
 * What an adapter does when SwipeMoveCallback reports a swipe or a drag.
 */
public interface ItemTouchActions {

    void onSwiped(int position);

    boolean onMove(int fromPosition, int toPosition);
}
