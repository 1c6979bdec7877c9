/*
 * Holds five flags recording which settings changed, and lets them be written to a Parcel and
 * rebuilt from one, with one byte per flag.
 */
package com.prisario.camera.view.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingChangedValues implements Parcelable {
    public boolean vibrationFeedbackChanged;
    public boolean savePathChanged;
    public boolean floatingShutterChanged;
    public boolean continuousShootingChanged;
    public boolean hdPreviewChanged;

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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as a single byte, 1 for true and 0 for false. The order here must
        // match the read order in the Parcel constructor, or values land in the wrong fields.
        dest.writeByte(this.vibrationFeedbackChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.savePathChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.floatingShutterChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.continuousShootingChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hdPreviewChanged ? (byte) 1 : (byte) 0);
    }

    protected SettingChangedValues(Parcel in) {
        // Any non-zero byte reads as true.
        this.vibrationFeedbackChanged = in.readByte() != 0;
        this.savePathChanged = in.readByte() != 0;
        this.floatingShutterChanged = in.readByte() != 0;
        this.continuousShootingChanged = in.readByte() != 0;
        this.hdPreviewChanged = in.readByte() != 0;
    }
}
