/*
 * Holds one watermark entry: its id, thumbnail, zip URL, flags for a date line (format) and a
 * location line (editable), and its page position. Two watermarks are equal when id and zip URL
 * match; thumbnail, flags and position do not count.
 */
package com.prisario.camera.watermarks;

/**
 * One watermark of the watermark config.
 */
public class Watermark {
    private String id;
    private String thumb;
    private String zipUrl;
    private boolean format;
    private boolean editable;
    private int groupPosition;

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

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public boolean isFormat() {
        return format;
    }

    public void setFormat(boolean format) {
        this.format = format;
    }

    /** Download key: the zip URL. */
    public String getKey() {
        // Null until setZipUrl is called.
        return zipUrl;
    }

    /** Travel watermarks show the (editable) location line. */
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Pager page that holds this watermark. */
    public int getPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    @Override
    public boolean equals(Object o) {
        // Null ids or URLs compare equal to null via Objects.equals.
        return o instanceof Watermark && java.util.Objects.equals(id, ((Watermark) o).id)
                && java.util.Objects.equals(zipUrl, ((Watermark) o).zipUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal watermarks land in the same hash bucket.
        return java.util.Objects.hash(id, zipUrl);
    }
}
