package model;

import com.prisario.face.entity.StickerItem;

import makeup.core.MakeupApplier;

/**
 * One ready-made makeup in a list: a look (category 2, a style that sets the makeup parts) or a
 * classic makeup (category 0/1, a downloadable makeup bundle). The slider value (progress, 0..1)
 * starts at the base intensity; the rendered strength is progress x max intensity.
 */
public class MakeupEffect {
    public static final float DEFAULT_INTENSITY = 1.0f;

    private int category;
    private int nameRes;
    private String preset;
    private float maxIntensity = 1.0f;
    private MakeupApplier style;
    private String iconUrl;
    private String key;
    private float baseIntensity = DEFAULT_INTENSITY;
    private float strength = DEFAULT_INTENSITY;
    private boolean featured;
    private String configPath;
    private StickerItem sticker;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    /** Key of the filter that goes with this makeup. */
    public String getPreset() {
        return preset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public float getMaxIntensity() {
        return maxIntensity;
    }

    public void setMaxIntensity(float maxIntensity) {
        this.maxIntensity = maxIntensity;
    }

    public MakeupApplier getStyle() {
        return style;
    }

    public void setStyle(MakeupApplier style) {
        this.style = style;
    }

    /** A URL, or a drawable resource id written as a decimal string. */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getDefaultIntensity() {
        return DEFAULT_INTENSITY;
    }

    /** Sets the preset slider value; the current value starts there. */
    public void setBaseIntensity(float baseIntensity) {
        this.baseIntensity = baseIntensity;
        this.strength = baseIntensity;
    }

    public float getPresetValue() {
        return baseIntensity;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /** The slider value, 0..1. */
    public float getProgress() {
        return strength;
    }

    public boolean isDefault() {
        return strength == baseIntensity;
    }

    public boolean isVip() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /** Asset path of the makeup's config json, or null. */
    public String getConfigPath() {
        return configPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    /** The makeup bundle of a classic makeup (a sticker of type 11). */
    public StickerItem getSticker() {
        return sticker;
    }

    public void setSticker(StickerItem sticker) {
        this.sticker = sticker;
    }

    public boolean isNone() {
        return "makeup_none".equals(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MakeupEffect && key != null && key.equals(((MakeupEffect) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
