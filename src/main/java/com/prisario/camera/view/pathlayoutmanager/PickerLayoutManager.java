/*
 * A LinearLayoutManager subclass that tracks scroll state in scrollState and sets it to -1 when
 * the user starts dragging.
 */
package com.prisario.camera.view.pathlayoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PickerLayoutManager extends LinearLayoutManager {

    private int scrollState;

    protected PickerLayoutManager() {
        super(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Idle returns early and keeps the last recorded value. Only the start of a drag writes
        // -1, and settling changes nothing.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            scrollState = -1;
            return;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        throw null;
    }
}
