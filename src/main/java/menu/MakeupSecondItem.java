package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Second level of the custom makeup menu: one option (style or shade) of a makeup part, with its
 * intensity (0..1) and the index of its selected colour or style.
 */
public abstract class MakeupSecondItem {
    /** 3 when the sub-items carry an icon and a label, 0 for plain swatches. */
    protected final int flags;
    private final float presetValue;
    private float intensity;
    private int colorIndex;
    private final List<MakeupThirdItem> thirdItems = new ArrayList<>();
    /** Premium option. */
    protected boolean marked;

    protected MakeupSecondItem(int flags, float presetValue, float intensity) {
        this.flags = flags;
        this.presetValue = presetValue;
        this.intensity = intensity;
    }

    /** Builds the sub-items; subclasses call it once their own fields are set. */
    protected void initialize() {
        thirdItems.clear();
        createSubItems(thirdItems);
    }

    protected abstract void createSubItems(List<MakeupThirdItem> items);

    public abstract Drawable getIcon(Context context);

    public abstract String getName(Context context);

    public boolean isNone() {
        return false;
    }

    public boolean isPremium() {
        return marked;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setAlpha(float intensity) {
        this.intensity = intensity;
    }

    public float getPresetValue() {
        return presetValue;
    }

    /** Back to the default intensity and the first colour. */
    public void reset() {
        intensity = presetValue;
        colorIndex = 0;
    }

    public boolean isModified() {
        return intensity != presetValue || colorIndex != 0;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    /** Any index is kept; an option without that sub-item simply has no selected sub-item. */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public List<MakeupThirdItem> getThirdItems() {
        return thirdItems;
    }

    public boolean hasThirdItems() {
        return !thirdItems.isEmpty();
    }

    public MakeupThirdItem getSelectedThirdItem() {
        return colorIndex >= 0 && colorIndex < thirdItems.size() ? thirdItems.get(colorIndex) : null;
    }
}
