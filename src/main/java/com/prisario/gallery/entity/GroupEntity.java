/*
 * Holds one album's data: an id and name set at construction, plus a bucket id, item count and
 * cover path filled in later; setBucketId returns the entity so it can be chained onto the
 * constructor call.
 */
package com.prisario.gallery.entity;

/**
 * An album (MediaStore bucket) of the gallery. Id 14 = all photos.
 */
public class GroupEntity {
    private int id;
    private String name;
    private int bucketId;
    private int count;
    private String coverPath;

    public GroupEntity() {
    }

    public GroupEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBucketId() {
        return bucketId;
    }

    public GroupEntity setBucketId(int bucketId) {
        this.bucketId = bucketId;
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
