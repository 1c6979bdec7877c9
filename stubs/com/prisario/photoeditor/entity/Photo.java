package com.prisario.photoeditor.entity;

import java.io.Serializable;

/** Stand-in for the photo editor library: one photo of the device. */
public class Photo implements Serializable {
    private long id;
    private String data;
    private long dateTaken;
    private int bucketId;

    public void setId(long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }
}
