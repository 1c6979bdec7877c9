/*
 * Pages watermark groups, each page being a four-column grid backed by a new WatermarkItemAdapter,
 * and holds the selection state those grids share. selectedPage, selectedWatermark and
 * appliedWatermark are written by the item adapters on a tap and read back when borders and
 * decorations are drawn. updateSelection redraws the old and new pages with payload 1, which makes
 * each PagerHolder refresh its items' borders and its decoration without recreating the inner
 * adapter. It also shows the container only for an editable watermark on the visible page.
 */
package com.prisario.camera.activity.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.overlay.WatermarkBottomOverlay;
import com.prisario.camera.watermarks.Watermark;
import com.prisario.camera.watermarks.WatermarkGroup;
import com.lb.library.AppHolder;
import com.lb.library.DisplayUtil;

import java.util.List;

import photo.cameraselfie.sweet.camera.R;

public class WatermarkPagerAdapter extends RecyclerView.Adapter {
    private final BaseActivity activity;
    private final WatermarkBottomOverlay overlay;
    /**
     * Both decorations are single instances shared by every page and sized from the application
     * context. The 64dp one is added to every grid, while the 48dp one marks the page holding an
     * editable selection.
     */
    private final SpacingItemDecoration watermarkDecoration = new
            SpacingItemDecoration(true, DisplayUtil.dp2px(AppHolder.getInstance().getApplication(), 64f));
    private final SpacingItemDecoration selectedDecoration = new
            SpacingItemDecoration(false, DisplayUtil.dp2px(AppHolder.getInstance().getApplication(), 48f));
    private List<WatermarkGroup> pages;
    private final View container;
    /**
     * -1 means no page holds a selection, and updateSelection then skips notifying it.
     */
    private int selectedPage = -1;
    private Watermark selectedWatermark;
    /**
     * Set by applyWatermark, which also stamps the watermark with its page, even before its
     * download or unzip finishes.
     */
    private Watermark appliedWatermark;

    public WatermarkPagerAdapter(BaseActivity activity, WatermarkBottomOverlay overlay, View container) {
        this.activity = activity;
        this.overlay = overlay;
        this.container = container;
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }

    /**
     * Known group names map to localized strings; any other name is shown as it is.
     */
    public CharSequence getPageTitle(int position) {
        String name = pages.get(position).getName();
        if ("Travel".equals(name)) {
            return activity.getResources().getString(R.string.watermark_travel);
        } else if ("Food".equals(name)) {
            return activity.getResources().getString(R.string.watermark_food);
        } else if ("Daily".equals(name)) {
            return activity.getResources().getString(R.string.watermark_daily);
        } else if ("Date".equals(name)) {
            return activity.getResources().getString(R.string.watermark_date);
        } else if ("Work".equals(name)) {
            return activity.getResources().getString(R.string.watermark_work);
        }
        return name;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPage((PagerHolder) holder, position);
    }

    public Watermark getAppliedWatermark() {
        return appliedWatermark;
    }

    public Watermark getSelectedWatermark() {
        return selectedWatermark;
    }

    public WatermarkBottomOverlay getOverlay() {
        return overlay;
    }

    /**
     * The previous page is redrawn first, then the container visibility is set, then selectedPage
     * is redrawn. For example, 1 then 3, while -1 is skipped. The container is VISIBLE only when
     * the selected watermark is editable and the pager shows the selected page; otherwise it is
     * INVISIBLE and keeps its space.
     */
    public void updateSelection(int selectedGroupPosition) {
        if (selectedGroupPosition >= 0) {
            notifyItemChanged(selectedGroupPosition, 1);
        }
        boolean visible = this.selectedWatermark != null && this.selectedWatermark.isEditable();
        if (this.selectedPage == this.overlay.getWatermarkViewPager().getCurrentItem()) {
            this.container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            this.container.setVisibility(View.INVISIBLE);
        }
        if (this.selectedPage >= 0) {
            notifyItemChanged(this.selectedPage, 1);
        }
    }

    public void bindPage(PagerHolder holder, int position) {
        holder.bindWatermarks(this.pages.get(position), position);
    }

    public void bindPagePayload(PagerHolder holder, int position, List payloads) {
        // With no payloads the default falls through to bindPage and a new inner adapter; any
        // payload keeps the adapter and only refreshes it.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.bind(position);
        }
    }

    @Override
    public PagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PagerHolder(LayoutInflater.from(activity).inflate(R.layout.watermark_pager, parent, false));
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    public void setPages(List pages) {
        // Every page is rebound, so each one gets a fresh WatermarkItemAdapter.
        this.pages = pages;
        notifyDataSetChanged();
    }

    public void applyWatermark(Watermark watermark, int position) {
        watermark.setGroupPosition(position);
        this.appliedWatermark = watermark;
    }

    public void setSelectedWatermark(Watermark selectedWatermark) {
        this.selectedWatermark = selectedWatermark;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindPagePayload((PagerHolder) holder, position, payloads);
    }

    class PagerHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;

        public PagerHolder(View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView;
            this.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false));
            // Without an item animator, the payload refreshes redraw borders in place instead of
            // running the default change animation.
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.addItemDecoration(watermarkDecoration);
        }

        public void bind(int position) {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            if (adapter != null) {
                // Payload 1 makes every item call setUpBorder only, and then the decoration is
                // recomputed for this page.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
                updateDecoration(position);
            }
        }

        public void bindWatermarks(WatermarkGroup group, int position) {
            // Each full bind replaces the grid's adapter with one for the given group, using this
            // adapter as the shared selection state.
            WatermarkItemAdapter adapter = new WatermarkItemAdapter(group, activity, WatermarkPagerAdapter.this);
            adapter.setListener(overlay);
            this.recyclerView.setAdapter(adapter);
            updateDecoration(position);
        }

        public void updateDecoration(int position) {
            // Removing first keeps the shared decoration from being added twice on repeated binds;
            // it is added again only on the selected page when the selection is editable.
            this.recyclerView.removeItemDecoration(selectedDecoration);
            if (selectedWatermark != null && selectedWatermark.isEditable() && selectedPage == position) {
                this.recyclerView.addItemDecoration(selectedDecoration);
            }
        }
    }
}
