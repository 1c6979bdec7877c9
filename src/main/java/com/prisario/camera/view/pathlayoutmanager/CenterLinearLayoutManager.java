package com.prisario.camera.view.pathlayoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLinearLayoutManager extends LinearLayoutManager {

    /**
     * One scroller is reused. Each call sets its target before starting it.
     */
    private RecyclerView.SmoothScroller scroller;

    protected CenterLinearLayoutManager() {
        super(null);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
