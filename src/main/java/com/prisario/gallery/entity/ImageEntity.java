/*
 * Carries one media item's metadata between screens: it is filled through setters or the factory,
 * sent between components as a Parcelable, and compared by path alone. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so both must change together.
 * isVideo, isPhoto and isRotatable work out the item's kind from type, sourceType and the mime
 * type.
 */
package com.prisario.gallery.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One photo or video of the gallery. Type 1 = image, 3 = video. Source type 0 = a local file,
 * 1 = only a content uri (no file path known).
 */
public class ImageEntity implements Parcelable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;

    private long id;
    private String path;
    private String name;
    /**
     * Only read by isRotatable; there is no getter for it.
     */
    private String mimeType;
    /**
     * Defaults to image, so an entry whose type is never set is treated as a photo.
     */
    private int type = TYPE_IMAGE;
    private int width;
    private int height;
    private long size;
    private long dateTaken;
    private long dateModified;
    private int bucketId;
    private double latitude;
    private double longitude;
    private String address;
    private String locationName;
    /**
     * Checked by isRotatable and by the preview pager when it chooses between loading a uri string
     * and a file.
     */
    private int sourceType;
    private String sourceUri;

    public ImageEntity() {
    }

    /**
     * Reads the fields in the same order and with the same types as writeToParcel; a field added
     * to one side only shifts every later read and corrupts the entry.
     */
    protected ImageEntity(Parcel in) {
        id = in.readLong();
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
        type = in.readInt();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        dateTaken = in.readLong();
        dateModified = in.readLong();
        bucketId = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        locationName = in.readString();
        sourceType = in.readInt();
        sourceUri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeInt(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(dateTaken);
        dest.writeLong(dateModified);
        dest.writeInt(bucketId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeString(locationName);
        dest.writeInt(sourceType);
        dest.writeString(sourceUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild entries, and arrays of them, from a parcel.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    /** Same value as getPath(). */
    public String getFilePath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVideo() {
        // Only type 3 counts as video; every other value, including 0, is a photo for isPhoto and
        // isImage.
        return type == TYPE_VIDEO;
    }

    public boolean isPhoto() {
        return !isVideo();
    }

    /** Same as isPhoto(). */
    public boolean isImage() {
        return !isVideo();
    }

    /** Local still images can be rotated; videos, gifs and uri-only entries cannot. */
    public boolean isRotatable() {
        // Example: a local JPEG with sourceType 0 and mime image/jpeg is rotatable; the same entry
        // with mime image/gif, or with sourceType 1, is not. A null mime type does not block
        // rotation.
        return isPhoto() && sourceType == 0 && !"image/gif".equals(mimeType);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public int getBucketId() {
        return bucketId;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /** The content uri the entry was resolved from, if any. */
    public String getSourceUri() {
        return sourceUri;
    }

    /** Two entries are the same media when their paths match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageEntity)) {
            return false;
        }
        ImageEntity other = (ImageEntity) o;
        // TextUtils.equals treats two null paths as equal, so entries without a path all match
        // each other.
        return TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same path gives the same hash and a null path hashes to 0, so
        // entries work as keys in hash sets and maps.
        return path == null ? 0 : path.hashCode();
    }
}
