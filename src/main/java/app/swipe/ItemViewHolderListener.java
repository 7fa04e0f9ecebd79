package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row's drag handle is touched.
 */
public interface ItemViewHolderListener {

    void onStartDrag(RecyclerView.ViewHolder holder);
}
