package com.prisario.camera.model.download;

/** Posted on the event bus when a sticker download ended. */
public class DownloadEvent {
    private final String item;
    private final boolean success;

    public DownloadEvent(String item, boolean success) {
        this.item = item;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    /** Name of the downloaded sticker. */
    public String getItem() {
        return item;
    }
}
