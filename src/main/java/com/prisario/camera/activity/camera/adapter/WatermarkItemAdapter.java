/*
 * Lists the watermarks of one group as thumbnails and turns a tap into selecting, unzipping or
 * downloading that watermark. Selection state lives in the shared WatermarkPagerAdapter: taps
 * write the selected watermark, the applied watermark and the page there, and setUpBorder reads
 * them back to draw the selected frame. Download state comes from WatermarkFiles, keyed by the
 * watermark key and the "watermark" type. Each holder registers itself as a listener, so start,
 * progress and completion drive its progress view and the unzip step. The
 * OnWatermarkSelectListener must be set before taps, since onClick calls it directly and both
 * unzip paths receive it.
 */
package com.prisario.camera.activity.camera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisario.camera.model.download.DownloadProgressView;
import com.prisario.camera.watermarks.Watermark;
import com.prisario.camera.watermarks.WatermarkDownloader;
import com.prisario.camera.watermarks.WatermarkGroup;
import com.lb.library.DebugConfig;
import com.lb.library.FileUtil;
import com.lb.library.NetworkUtils;
import com.lb.library.ToastUtil;

import watermark.WatermarkFiles;
import download.DownloadListener;

import java.util.List;

import photo.cameraselfie.sweet.camera.R;

public class WatermarkItemAdapter extends RecyclerView.Adapter {
    private final WatermarkPagerAdapter pagerAdapter;
    private final List<Watermark> watermarks;
    private final Activity activity;
    private OnWatermarkSelectListener listener;

    public WatermarkItemAdapter(WatermarkGroup group, Activity activity, WatermarkPagerAdapter pagerAdapter) {
        this.watermarks = group.getWatermarks();
        this.activity = activity;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public int getItemCount() {
        // A null list from the group counts as zero items.
        return watermarks == null ? 0 : watermarks.size();
    }

    public void bindItem(@NonNull WatermarkHolder holder, int position) {
        holder.bindView(watermarks.get(position));
    }

    /**
     * With no payloads the superclass method runs, which in RecyclerView falls through to the
     * two-argument onBindViewHolder and so to bindItem; any payload only redraws the border.
     */
    public void bindItemPayload(@NonNull WatermarkHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.setUpBorder();
        }
    }

    @Override
    public WatermarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatermarkHolder(LayoutInflater.from(activity).inflate(R.layout.water_mark_item_view, parent, false));
    }

    public void setListener(OnWatermarkSelectListener listener) {
        this.listener = listener;
    }

    public class WatermarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DownloadListener {
        private final AppCompatImageView thumbView;
        private final DownloadProgressView mDownloadProgressView;
        private Watermark watermark;

        public WatermarkHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.image_view);
            mDownloadProgressView = itemView.findViewById(R.id.watermark_progress);
            itemView.setOnClickListener(this);
        }

        public void bindView(Watermark watermark) {
            this.watermark = watermark;
            // Loading through the application context ties the Glide request to the application's
            // lifecycle instead of the activity's.
            Glide.with(activity.getApplicationContext()).load(watermark.getThumb())
                    .placeholder(R.drawable.watermark_default_icon).into(thumbView);
            // The current state is shown at bind time, so a rebound holder reflects a download
            // that already finished or is running.
            int downloadState = WatermarkFiles.getDownloadState(watermark.getKey(), "watermark");
            WatermarkFiles.addListener(watermark.getKey(), "watermark", this);
            mDownloadProgressView.setState(downloadState);
            setUpBorder();
        }

        @Override
        public void onClick(View v) {
            String key = watermark.getKey();
            int downloadState = WatermarkFiles.getDownloadState(key, "watermark");
            // Taps are ignored while WatermarkFiles reports state 1 or 2; state 0 requests a
            // download and every other state is treated as downloaded.
            if (downloadState != 2 && downloadState != 1) {
                // curPos is the page the overlay's pager shows now. groupPos is read before
                // setSelectedPage changes it, so it is the previously selected page, or -1 if
                // none. Example: with the selection on page 1 and a tap on page 3, groupPos is 1
                // and curPos is 3.
                int curPos = this.pagerAdapter().getOverlay().getWatermarkViewPager().getCurrentItem();
                int groupPos = pagerAdapter.getSelectedPage();
                if (downloadState != 0) { // 已下载
                    pagerAdapter.setSelectedWatermark(this.watermark);
                    pagerAdapter.setSelectedPage(curPos);
                    // For id 12 the folder is the unzip root plus "/mark12", the same path
                    // onDownloadEnd unzips into.
                    String unZipDirPath = WatermarkFiles.getUnzipDir() + "/mark" + watermark.getId();
                    if (!FileUtil.exists(unZipDirPath)) { // 找不到 去解压缩
                        // When the folder is missing, the watermark is recorded as applied and the
                        // listener goes to the unzip call together with the old page position,
                        // instead of being told here.
                        pagerAdapter.applyWatermark(watermark, curPos);
                        WatermarkDownloader.unzip(WatermarkFiles.getZipPath(watermark), unZipDirPath, listener, groupPos);
                    } else {
                        // With the folder present the listener is told at once, and
                        // updateSelection redraws both the old page and the newly selected one.
                        listener.onWatermarkItemSelected(watermark);
                        pagerAdapter.updateSelection(groupPos);
                    }
                    if (DebugConfig.DEBUG) {
                        ToastUtil.show(activity, watermark.getId() + "");
                    }
                } else { // 未下载 请求下载
                    if (!NetworkUtils.isNetworkAvailable(activity)) { // 无网络
                        ToastUtil.show(activity, R.string.p_network_request_exception, 0);
                        return;
                    }
                    // Only the applied watermark and its page are recorded here, not the
                    // selection. The old page is stored under the key so that onDownloadEnd can
                    // pass it to unzip later.
                    pagerAdapter.applyWatermark(watermark, curPos);
                    WatermarkFiles.putGroupPosition(key, groupPos);
                    mDownloadProgressView.setState(1);
                    WatermarkFiles.download(key, "watermark", this);
                }
            }
        }

        private WatermarkPagerAdapter pagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public void onDownloadEnd(String key, int code) {
            // Events are matched by suffix, so any name ending with this watermark's key counts as
            // this holder's; nameless events are skipped.
            if (key != null && watermark != null && (key.endsWith(watermark.getKey()))) {
                // Code 0 sets state 3 and starts the unzip; code 2 and every other code reset the
                // view to state 0.
                if (code == 2) {
                    mDownloadProgressView.setState(0);
                } else if (code == 0) {
                    mDownloadProgressView.setState(3);
                    String zipPath = WatermarkFiles.getZipPath(watermark);
                    int groupPos = WatermarkFiles.getGroupPosition(watermark.getKey());
                    // The zip is unzipped into the "mark" + id subfolder the click path checks.
                    WatermarkDownloader.unzip(zipPath, WatermarkFiles.getUnzipDir() + "/mark" + watermark.getId(), listener, groupPos);
                } else {
                    mDownloadProgressView.setState(0);
                }
            }
        }

        @Override
        public void onDownloadProgress(String name, long current, long total) {
            if (name != null && watermark != null && (name.endsWith(watermark.getKey()))) {
                mDownloadProgressView.setState(2);
                // The ratio is computed in float, so a total of 0 gives NaN or infinity rather
                // than throwing.
                mDownloadProgressView.setProgress(current / (float) total);
            }
        }

        @Override
        public void onDownloadStart(String name) {
            if (name != null && watermark != null && (name.endsWith(watermark.getKey()))) {
                mDownloadProgressView.setState(2);
                mDownloadProgressView.setProgress(0);
            }
        }

        public void setUpBorder() {
            // Requires a bound watermark and an inflated root that is a FrameLayout, whose
            // foreground draws the selected frame over the thumbnail.
            if (watermark.equals(pagerAdapter.getSelectedWatermark())) {
                ((FrameLayout) itemView).setForeground(ContextCompat.getDrawable(activity, R.drawable.shape_sticker_selected));
            } else {
                ((FrameLayout) itemView).setForeground(null);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((WatermarkHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItemPayload((WatermarkHolder) holder, position, payloads);
    }

    /**
     * WatermarkPagerAdapter passes its overlay to setListener, and the same listener is handed to
     * WatermarkDownloader.unzip along with a page position.
     */
    public interface OnWatermarkSelectListener {
        void onWatermarkItemSelected(Watermark watermark);

        void unziped(String unzipDirPath, int groupPosition);
    }
}
