package app.effect;

import com.lb.library.ObjectUtil;

import util.FloatUtils;

/**
 * Effect settings holder: a filter keyed by its name. The neutral value starts at 0 and the maximum
 * at 1.
 */
public class EffectItem {
    private int id;
    /** The filter key, e.g. "origin" or "ziran4". */
    private String name;
    private int type;
    /** The current value (filter level). */
    private float value;
    private float extent;
    private float defaultValue;
    private float neutralValue = 0;
    private float maxValue = 1;
    private int level;
    private int icon;
    private int title;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getNeutralValue() {
        return neutralValue;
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

    public float getDefaultValue() {
        return defaultValue;
    }

    public int getId() {
        return id;
    }

    public float getValue() {
        return value;
    }

    public boolean isOrigin() {
        return "origin".equals(this.name);
    }

    /**
     * An item counts as default when it is the "origin" item or when FloatUtils.isEqual finds the
     * value equal to the default.
     */
    public boolean isDefault() {
        return isOrigin() || FloatUtils.isEqual(this.value, this.defaultValue);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExtent(float extent) {
        this.extent = extent;
    }

    public void setId(int id) {
        this.id = id;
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
        this.maxValue = maxValue;
    }

    public void setNeutralValue(float neutralValue) {
        this.neutralValue = neutralValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /** The default as a fraction of the maximum. */
    public float getPresetValue() {
        return defaultValue / maxValue;
    }

    /** The value as a fraction of the maximum. */
    public float getProgress() {
        return value / maxValue;
    }
}
