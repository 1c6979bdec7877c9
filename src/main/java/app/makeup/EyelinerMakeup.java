/*
 * Defines the eyeliner category of the makeup menu. loadItems builds thirteen options from a fixed
 * table, and each EyelinerItem carries its own bundle path and default strength and offers the
 * same five color swatches. applyBundle writes the selected option into the shared MakeupEffects
 * in three steps: a new BundleFile only when the path differs from the loaded one, then the
 * selected swatch's color, then the strength through applyIntensity. When nothing is selected,
 * only the strength is set to zero. setIntensity keeps the stored color index across the base
 * class update.
 */
package app.makeup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import effect.MakeupEffects;
import model.BundleFile;
import menu.MakeupThirdItem;
import photo.cameraselfie.sweet.camera.R;

public class EyelinerMakeup extends BaseMakeupItem {
    /**
     * Indexed by position from loadItems. The rows there pick paths out of order, and each of the
     * thirteen paths is used by exactly one row.
     */
    private static final String[] bundlePaths = new String[]{
            "makeup/item_bundle/mu_style_eyeliner_01.bundle",
            "makeup/item_bundle/mu_style_eyeliner_02.bundle",
            "makeup/item_bundle/mu_style_eyeliner_03.bundle",
            "makeup/item_bundle/mu_style_eyeliner_04.bundle",
            "makeup/item_bundle/mu_style_eyeliner_05.bundle",
            "makeup/item_bundle/mu_style_eyeliner_06.bundle",
            "makeup/item_bundle/mu_style_eyeliner_07.bundle",
            "makeup/item_bundle/mu_style_eyeliner_08.bundle",
            "makeup/item_bundle/mu_style_eyeliner_09.bundle",
            "makeup/item_bundle/mu_style_eyeliner_10.bundle",
            "makeup/item_bundle/mu_style_eyeliner_11.bundle",
            "makeup/item_bundle/mu_style_eyeliner_12.bundle",
            "makeup/item_bundle/mu_style_eyeliner_13.bundle",
    };

    public EyelinerMakeup(int category, int displayStyle) {
        super(category, displayStyle, R.string.makeup_radio_eye_liner, R.drawable.vector_makeup_custom_eye_liner);
    }

    /**
     * Items are added in table order, so the order of the rows, not the numbering in the paths,
     * sets the order of the options. For example, the first option uses bundlePaths[8], the ninth
     * file, with strength 0.8.
     */
    @Override
    protected void loadItems(List<BaseOptionItem> items) {
        // label, thumbnail, bundle path, default strength
        Object[][] parameters = new Object[][]{
                {R.string.makeup_eye_linear_09, R.drawable.icon_makeup_eyeliner_09, bundlePaths[8], 0.8f},
                {R.string.makeup_eye_linear_pull_open, R.drawable.icon_makeup_eyeliner_03, bundlePaths[2], 1.0f},
                {R.string.makeup_eye_linear_11, R.drawable.icon_makeup_eyeliner_11, bundlePaths[10], 0.7f},
                {R.string.makeup_eye_linear_drooping, R.drawable.icon_makeup_eyeliner_02, bundlePaths[1], 1.0f},
                {R.string.makeup_eye_linear_07, R.drawable.icon_makeup_eyeliner_07, bundlePaths[6], 1.0f},
                {R.string.makeup_eye_linear_cat, R.drawable.icon_makeup_eyeliner_01, bundlePaths[0], 1.0f},
                {R.string.makeup_eye_linear_circular, R.drawable.icon_makeup_eyeliner_06, bundlePaths[5], 1.0f},
                {R.string.makeup_eye_linear_10, R.drawable.icon_makeup_eyeliner_10, bundlePaths[9], 0.7f},
                {R.string.makeup_eye_linear_long, R.drawable.icon_makeup_eyeliner_05, bundlePaths[4], 0.8f},
                {R.string.makeup_eye_linear_08, R.drawable.icon_makeup_eyeliner_08, bundlePaths[7], 0.7f},
                {R.string.makeup_eye_linear_pull_close, R.drawable.icon_makeup_eyeliner_04, bundlePaths[3], 1.0f},
                {R.string.makeup_eye_linear_12, R.drawable.icon_makeup_eyeliner_12, bundlePaths[11], 1.0f},
                {R.string.makeup_eye_linear_13, R.drawable.icon_makeup_eyeliner_13, bundlePaths[12], 1.0f},
        };
        // The casts require exact boxed types. A strength written as 1 rather than 1.0f would box
        // as Integer and fail the (Float) cast with a ClassCastException.
        for (Object[] data : parameters) {
            items.add(new EyelinerItem(
                    (Integer) data[0], (Integer) data[1], (String) data[2], (Float) data[3]
            ));
        }
    }

    @Override
    public String getIntensityKey() {
        return "makeup_intensity_eyeLiner";
    }

    /**
     * Lets the base class apply its part first, then copies the current option's intensity into
     * the eyeliner strength.
     */
    @Override
    public void applyIntensity(MakeupEffects params) {
        super.applyIntensity(params);
        params.setEyelinerStrength(getParams().getIntensity());
    }

    @Override
    public void applyBundle(MakeupEffects params) {
        super.applyBundle(params);
        // With no option selected, the strength is set to 0 and the method returns, leaving the
        // loaded bundle and color in params as they were.
        if (isNoneSelected()) {
            params.setEyelinerStrength(0.0);
            return;
        }
        EyelinerItem item = (EyelinerItem) getParams();
        // Comparing paths avoids building a new BundleFile when the option already loaded is
        // applied again.
        if (!isSameBundle(params.getEyelinerBundle(), item.bundlePath)) {
            params.setEyelinerBundle(new BundleFile(item.bundlePath));
        }
        // This assumes the selected swatch is a ColorSwatch added in createSubItems; any other swatch
        // type throws here.
        params.setEyelinerColor(argbToRgba(((ColorSwatch) item.getSelectedThirdItem()).color));
        // Strength is set last through applyIntensity, so the base class intensity step also runs
        // on this path.
        applyIntensity(params);
    }

    // The selected colour carries over to the new option.
    @Override
    public void setIntensity(int progress) {
        // This is read before the base call and written back after it, which undoes whatever the
        // base call did to the stored colour index. getParams() is asked again afterwards, so
        // the value lands on the item selected at that point.
        int keepValue = getParams().getColorIndex();
        super.setIntensity(progress);
        getParams().setColorIndex(keepValue);
    }

    public static class EyelinerItem extends BaseOptionItem {
        public final String bundlePath;

        public EyelinerItem(int labelRes, int thumbRes, String bundlePath, float defaultStrength) {
            // bundlePath is set before initialize() is called, so it is already in place for
            // anything that runs during initialization.
            super(labelRes, thumbRes, 0, defaultStrength, defaultStrength);
            this.bundlePath = bundlePath;
            initialize();
        }

        @Override
        protected void createSubItems(List<MakeupThirdItem> colorItems) {
            int[] colors = new int[]{
                    -9238777,
                    -11525886,
                    -13300731,
                    -11588808,
                    -16760065,
            };
            for (int color : colors) {
                colorItems.add(new ColorSwatch(color));
            }
        }
    }

    private static class ColorSwatch extends MakeupThirdItem {
        private final int color;

        public ColorSwatch(int color) {
            this.color = color;
        }

        @Override
        public Drawable getIcon(Context context) {
            return createColorDrawable(context, color);
        }

        @Override
        public String getName(Context context) {
            // Swatches carry no text label; only the icon built from color identifies them.
            return null;
        }
    }
}
