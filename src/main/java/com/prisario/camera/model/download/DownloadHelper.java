/*
 * Reports a sticker's download state and starts its download. getState returns 3 for anything that
 * is not a StickerItem. A sticker whose own state is 1 or 2 reports that state; any other sticker
 * falls back to whether its bundle file exists (3) or not (0).
 */
package com.prisario.camera.model.download;

import android.app.Activity;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.face.entity.StickerItem;

import download.DownloadListener;

/** Download state and start of a sticker (or a makeup look's sticker): 0 none, 1 waiting, 2 loading, 3 done. */
public class DownloadHelper {
    public static int getState(Object item) {
        if (!(item instanceof StickerItem)) {
            return 3;
        }
        StickerItem sticker = (StickerItem) item;
        return sticker.getDownloadState() == 1 || sticker.getDownloadState() == 2 ? sticker.getDownloadState() : StickerDownloadHelper.getDownloadState(sticker);
    }

    public static void download(Activity activity, StickerItem item, DownloadListener listener) {
        // Only a BaseActivity starts a download. For any other activity nothing happens, and the
        // listener is never registered.
        if (activity instanceof BaseActivity) {
            DownloadManager.download((BaseActivity) activity, item, listener);
        }
    }
}
