package listener;

import android.view.View;

/**
 * Called when an adapter item is clicked.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, View view, int position);
}
