package app.effect;

import com.lb.library.TextUtil;

import util.FloatUtils;

/**
 * Effect settings holder. Brightness starts at 0 and alpha starts at 1.
 */
public class EffectItem {
    private int id;
    private String name;
    private int type;
    private float size;
    private float extent;
    private float scale;
    private float brightness = 0;
    private float alpha = 1;
    private int level;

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
            return TextUtil.isEqual(this.name, item.getName());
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
}
