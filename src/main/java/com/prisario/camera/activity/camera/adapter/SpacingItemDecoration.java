/*
 * Adds a fixed gap to the edge rows of a list. With bottom true, every item of the last row gets
 * extra bottom space; otherwise every item of the first row gets extra top space. Rows are worked
 * out from the adapter position and the grid's span count, or span 1 for other layout managers.
 */
package com.prisario.camera.activity.camera.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Extra space below the last row (bottom = true) or above the first row (bottom = false) of a grid. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean bottom;
    private final int space;

    public SpacingItemDecoration(boolean bottom, int space) {
        this.bottom = bottom;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view being removed has NO_POSITION, and an empty list needs no gap.
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        int span = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int row = position / span;
        // Example with span 4 and 10 items: the last row is (10-1)/4 = 2. Positions 8 and 9 fall
        // in row 2 and get the space, while position 7 falls in row 1 and does not.
        if (bottom && row == (count - 1) / span) {
            outRect.bottom += space;
        } else if (!bottom && row == 0) {
            outRect.top += space;
        }
    }
}
