package app.effect;

import com.lb.library.ObjectUtil;

import util.FloatUtils;

/**
 * Effect settings holder: a filter keyed by its name. Brightness starts at 0 and alpha starts at 1.
 */
public class EffectItem {
    private int id;
    /** The filter key, e.g. "origin" or "ziran4". */
    private String name;
    private int type;
    /** The current value (filter level). */
    private float size;
    private float extent;
    /** The default value. */
    private float scale;
    /** The neutral value. */
    private float brightness = 0;
    /** The maximum value. */
    private float alpha = 1;
    private int level;
    private int icon;
    private int title;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getBrightness() {
        return brightness;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            EffectItem item = (EffectItem) obj;
            return ObjectUtil.isEqual(this.name, item.getName());
        } else {
            return false;
        }
    }

    public float getScale() {
        return scale;
    }

    public int getId() {
        return id;
    }

    public float getSize() {
        return size;
    }

    public boolean isOrigin() {
        return "origin".equals(this.name);
    }

    /**
     * An item counts as default when it is the "origin" item or when FloatUtils.isEqual finds size
     * equal to scale.
     */
    public boolean isDefault() {
        return isOrigin() || FloatUtils.isEqual(this.size, this.scale);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExtent(float extent) {
        this.extent = extent;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getKey() {
        return name;
    }

    public void setKey(String key) {
        this.name = key;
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

    public void setMaxValue(float maxValue) {
        this.alpha = maxValue;
    }

    public void setNeutralValue(float neutralValue) {
        this.brightness = neutralValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.scale = defaultValue;
    }

    public void setValue(float value) {
        this.size = value;
    }

    /** The default as a fraction of the maximum. */
    public float getPresetValue() {
        return scale / alpha;
    }

    /** The value as a fraction of the maximum. */
    public float getProgress() {
        return size / alpha;
    }
}
