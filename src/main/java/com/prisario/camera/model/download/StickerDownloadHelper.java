package com.prisario.camera.model.download;

import com.lb.library.StorageUtil;
import com.prisario.face.entity.StickerItem;

import java.io.File;

public class StickerDownloadHelper {
    /** Where a sticker's bundle is kept once downloaded (its file name when it has no bundle path). */
    public static File getBundleFile(StickerItem item) {
        return new File(StorageUtil.getRootPath() + (item.getBundlePath() != null ? item.getBundlePath() : item.getFileName()));
    }

    /** 3 when the sticker's bundle is on the device, else 0 (not downloaded). */
    public static int getDownloadState(StickerItem item) {
        return getBundleFile(item).exists() ? 3 : 0;
    }
}
