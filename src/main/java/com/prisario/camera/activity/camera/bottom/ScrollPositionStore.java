/*
 * Remembers, per integer mode key, where a LinearLayoutManager list was scrolled: the first
 * visible adapter position in x and its pixel offset in y. It can restore that spot or jump
 * straight to an index. The layout manager must be a LinearLayoutManager or the casts throw; with
 * none set, each method does nothing.
 */
package com.prisario.camera.activity.camera.bottom;

import android.graphics.Point;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.camera.activity.base.App;
import com.lb.library.RtlUtil;

public class ScrollPositionStore {
    private final SparseArray<Point> positions = new SparseArray<>(3);

    public void restoreScroll(RecyclerView recyclerView, int mode) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // A mode that was never saved starts at the first item with no offset.
        Point point = positions.get(mode);
        if (point != null) layoutManager.scrollToPositionWithOffset(point.x, point.y);
        else layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void saveScroll(RecyclerView recyclerView, int mode) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;


        // getChildAt(0) is the first attached child. In right-to-left layouts its offset is
        // measured from the right screen edge, otherwise from the left edge. An empty list saves
        // position 0 and offset 0.
        View firstView = layoutManager.getChildAt(0);
        int firstIndex = 0;
        int offset = 0;
        if (firstView != null) {
            firstIndex = layoutManager.getPosition(firstView);
            if (RtlUtil.isRtl(recyclerView.getContext()))
                offset = App.screenWidth - firstView.getRight();
            else offset = firstView.getLeft();
        }

        // An existing Point is reused and overwritten, not replaced.
        Point point = positions.get(mode);
        if (point == null) {
            point = new Point();
        }
        point.x = firstIndex;
        point.y = offset;
        positions.put(mode, point);
    }

    public void scrollToIndex(RecyclerView recyclerView, int index) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        layoutManager.scrollToPositionWithOffset(index, 0);
    }
}
