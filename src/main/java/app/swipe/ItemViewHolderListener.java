package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row's drag handle is touched.
 */
public interface ItemViewHolderListener {

    void onClearView(RecyclerView.ViewHolder holder);
}
