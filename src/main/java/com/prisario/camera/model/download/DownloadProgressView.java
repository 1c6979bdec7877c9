/*
 * Keeps a tile's download badge in step with one sticker. bindStickerItem sets the badge from the
 * stored state and subscribes to DownloadManager. The three callbacks then move the badge to
 * progress and finally to done or back to the arrow. Callbacks whose key does not match the bound
 * sticker change nothing.
 */
package com.prisario.camera.model.download;

import android.content.Context;
import android.util.AttributeSet;

import com.prisario.camera.view.HomeDownloadView;
import com.prisario.face.entity.StickerItem;

import download.DownloadListener;

/** Download badge of a sticker or watermark tile (0 arrow, 1 waiting, 2 progress, 3 none). */
public class DownloadProgressView extends HomeDownloadView implements DownloadListener {
    private StickerItem item;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the sticker's state and follows its download. */
    public void bindStickerItem(StickerItem item) {
        this.item = item;
        setState(DownloadHelper.getState(item));
        DownloadManager.addListener(item, this);
    }

    @Override
    public void onDownloadStart(String key) {
        if (isMine(key)) {
            setState(2);
            setProgress(0);
        }
    }

    @Override
    public void onDownloadProgress(String key, long current, long total) {
        if (isMine(key)) {
            setState(2);
            // Fraction 0..1, e.g. 300 of 1200 bytes gives 0.25; an unknown or zero total shows 0
            // instead of dividing by zero.
            setProgress(total > 0 ? current / (float) total : 0);
        }
    }

    @Override
    public void onDownloadEnd(String key, int code) {
        if (isMine(key)) {
            // Code 0 counts as success and shows no badge (3); any other code returns to the
            // download arrow (0).
            setState(code == 0 ? 3 : 0);
        }
    }

    private boolean isMine(String key) {
        // Before bindStickerItem there is no item, so every callback is dropped.
        return item != null && DownloadManager.isSameItem(key, item);
    }
}
