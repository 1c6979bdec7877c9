package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.beauty.MakeupLibrary;
import app.makeup.BaseOptionItem;
import effect.MakeupEffects;

/**
 * First level of the custom makeup menu: one makeup part (lipstick, eyebrow...). Its options
 * start with the shared "none" option at index 0; the selected option pushes its bundle, colour
 * and intensity to the makeup params.
 */
public abstract class MakeupItem {
    /** The session role the part was built for. */
    protected final int category;
    protected final int displayStyle;
    private final List<MakeupSecondItem> secondItems = new ArrayList<>();
    private int selectedIndex;

    protected MakeupItem(int category, int displayStyle) {
        this.category = category;
        this.displayStyle = displayStyle;
        List<BaseOptionItem> options = new ArrayList<>();
        loadItems(options);
        secondItems.add(MakeupLibrary.removeMakeupStyle);
        secondItems.addAll(options);
    }

    /** Adds the part's options in display order. */
    protected abstract void loadItems(List<BaseOptionItem> items);

    /** The part's key, e.g. "makeup_intensity_lip"; presets find the part under it. */
    public abstract String getIntensityKey();

    public abstract Drawable getIcon(Context context);

    public abstract String getName(Context context);

    /** Pushes the intensity of the selected option. */
    public void applyIntensity(MakeupEffects params) {
    }

    /** Pushes bundle, colour and intensity of the selected option. */
    public void applyBundle(MakeupEffects params) {
    }

    public List<MakeupSecondItem> getSecondItems() {
        return secondItems;
    }

    /** The selected option. */
    public MakeupSecondItem getParams() {
        return secondItems.get(selectedIndex);
    }

    public boolean isNoneSelected() {
        return getParams().isNone();
    }

    /** Selects the option at index (0 = none); out-of-range indices are clamped. */
    public void setIntensity(int index) {
        selectedIndex = Math.max(0, Math.min(index, secondItems.size() - 1));
    }

    /** True for an entry without options (no second-level page); every makeup part has options. */
    public boolean isDefault() {
        return false;
    }
}
