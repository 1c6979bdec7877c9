/*
 * A RecyclerView decoration that spaces items horizontally: `spacing` on inner sides and
 * `edgeSpacing` on the outer side of the first and last items, swapped for right-to-left layouts.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lb.library.ViewUtil;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int edgeSpacing;

    public SpacingDecoration(int edgeSpacing, int spacing) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int index = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter the count is -1, so the last-item branch can never match.
        int count = adapter != null ? adapter.getItemCount() : -1;

        // first and last items get the edge spacing on their outer side
        if (index == 0) {
            outRect.left = edgeSpacing;
            // A single item is both first and last, so it gets edge spacing on both sides.
            outRect.right = count == 1 ? edgeSpacing : spacing;
        } else if (index == --count) {
            outRect.left = spacing;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = outRect.right = spacing;
        }

        // mirror the offsets for right-to-left layouts
        if (ViewUtil.isLayoutRtl(parent)) {
            // Swaps left and right so the edge spacing stays on the outer side.
            int left = outRect.left;
            outRect.left = outRect.right;
            outRect.right = left;
        }
    }
}
