package com.prisario.camera.view.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Flags telling which setting groups changed. They travel through a Parcel, one byte each.
 */
public class SettingChangedValues implements Parcelable {
    public boolean colorChanged;
    public boolean fontChanged;
    public boolean layoutChanged;
    public boolean sizeChanged;
    public boolean themeChanged;

    public SettingChangedValues() {
    }

    public static final Creator<SettingChangedValues> CREATOR = new Creator<SettingChangedValues>() {
        @Override
        public SettingChangedValues createFromParcel(Parcel source) {
            return new SettingChangedValues(source);
        }

        @Override
        public SettingChangedValues[] newArray(int size) {
            return new SettingChangedValues[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. A new field has to
        // go into the same position on both sides.
        dest.writeByte(this.colorChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fontChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.layoutChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sizeChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.themeChanged ? (byte) 1 : (byte) 0);
    }

    protected SettingChangedValues(Parcel in) {
        // Any nonzero byte reads as true.
        this.colorChanged = in.readByte() != 0;
        this.fontChanged = in.readByte() != 0;
        this.layoutChanged = in.readByte() != 0;
        this.sizeChanged = in.readByte() != 0;
        this.themeChanged = in.readByte() != 0;
    }
}
