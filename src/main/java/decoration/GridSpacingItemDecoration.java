package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing between the cells of a grid (span count from its GridLayoutManager).
 * includeEdge adds the spacing on the left and right edges, includeVerticalEdge on the top and
 * bottom edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private final boolean includeVerticalEdge;

    public GridSpacingItemDecoration(int spacing, boolean includeEdge, boolean includeVerticalEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeVerticalEdge = includeVerticalEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (position < spanCount && includeVerticalEdge) {
            outRect.top = spacing;
        }
        if (position >= spanCount || includeVerticalEdge) {
            outRect.bottom = spacing;
        }
    }
}
