package com.prisario.face.entity;

/**
 * One skin or face-shape adjustment: a beauty parameter key and its value, between 0 and the
 * maximum. The seek bar works in fractions of the maximum (getValue, getPresetValue).
 */
public class BeautyItem {
    private int type;
    private int icon;
    private int title;
    private String key;
    private float maxValue = 1f;
    private float neutralValue;
    private float defaultValue;
    private float value;

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /** The value that leaves the face unchanged (0, or 0.5 for two-way shape adjustments). */
    public float getNeutralValue() {
        return neutralValue;
    }

    public void setNeutralValue(float neutralValue) {
        this.neutralValue = neutralValue;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The parameter value as sent to the renderer. */
    public float getRawValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /** The value as a fraction of the maximum (seek bar position). */
    public float getValue() {
        return value / maxValue;
    }

    /** The default as a fraction of the maximum. */
    public float getPresetValue() {
        return defaultValue / maxValue;
    }
}
