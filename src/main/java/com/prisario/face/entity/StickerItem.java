package com.prisario.face.entity;

import android.content.Context;

import com.prisario.camera.model.download.StickerDownloadHelper;

import java.io.File;

/**
 * One sticker of the sticker config.
 */
public class StickerItem {
    private String name;
    private String imageUrl;
    private String bundleUrl;
    private String bundlePath;
    private int movementCount;
    private int type;
    private int movementNameRes;
    private int downloadState;
    /** Preview ratio index the sticker needs; -1 for any. */
    private int screen = -1;
    private boolean makeup;
    private boolean vip;
    private String fileName;
    private String localPath;
    private int sourceType;
    private int nameRes;
    private boolean local;
    private long downloadTime;
    private boolean hidden;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public void setMovementCount(int movementCount) {
        this.movementCount = movementCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMovementNameRes(int movementNameRes) {
        this.movementNameRes = movementNameRes;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public void setMakeup(boolean makeup) {
        this.makeup = makeup;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /** The bundle file name; by default the name plus ".bundle", null for the none item. */
    public String getFileName() {
        return fileName != null ? fileName : name == null ? null : name + ".bundle";
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Absolute path of the bundle on the device. */
    public String getLocalPath() {
        if (localPath != null) {
            return localPath;
        }
        return bundlePath == null ? null : StickerDownloadHelper.getBundleFile(this).getPath();
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    /** A hidden sticker is left out of the "My" group. */
    public boolean isHidden() {
        return hidden;
    }

    public boolean isNone() {
        return getFileName() == null;
    }

    public boolean isFree() {
        return !vip;
    }

    /** True when the bundle is on the device (always for the none item). */
    public boolean isAvailable() {
        String path = getLocalPath();
        return isNone() || path != null && new File(path).exists();
    }

    /** The action hint (e.g. "open your mouth"), or null. */
    public String getDescription(Context context) {
        return movementNameRes == 0 ? null : context.getString(movementNameRes);
    }

    public String getDebugInfo() {
        return getFileName() + " type=" + type + " path=" + getLocalPath();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickerItem)) {
            return false;
        }
        String other = ((StickerItem) o).getFileName();
        String own = getFileName();
        return own == null ? other == null : own.equals(other);
    }

    @Override
    public int hashCode() {
        String own = getFileName();
        return own == null ? 0 : own.hashCode();
    }
}
