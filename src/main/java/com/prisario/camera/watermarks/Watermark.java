package com.prisario.camera.watermarks;

/**
 * One watermark of the watermark config.
 */
public class Watermark {
    private String id;
    private String thumb;
    private String zipUrl;
    private boolean format;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumbUrl(String thumb) {
        this.thumb = thumb;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public boolean isFormat() {
        return format;
    }

    public void setFormat(boolean format) {
        this.format = format;
    }
}
