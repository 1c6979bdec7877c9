/*
 * Switches between the list and a separate empty view. The observer re-checks the item count
 * whenever the adapter reports a full change, an insertion or a removal. setAdapter moves that
 * observer from the old adapter to the new one. Until setEmptyView is called, visibility is left
 * untouched.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that shows its empty view instead of itself while the adapter has no items. */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmpty();
        }
    };

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmpty();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering from the previous adapter stops it from driving this view after it is
        // replaced.
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        updateEmpty();
    }

    private void updateEmpty() {
        if (emptyView == null) return;
        // No adapter counts as empty, so both list and empty view stay consistent after
        // setAdapter(null).
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
