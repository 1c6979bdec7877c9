/*
 * Defines the contact lens category: thirty-one options, each with a bundle path, an optional
 * fixed color, a marked flag and a default strength. Five options share mu_style_eyepupil_01 and
 * differ only by color; the rest each use a bundle of their own with color 0. applyBundle swaps
 * the bundle only when the path changes, writes a color only when it is nonzero, and then writes
 * the strength through applyIntensity. With nothing selected, it just sets the strength to 0.
 */
package app.makeup;

import java.util.List;

import effect.MakeupEffects;
import model.BundleFile;
import menu.MakeupThirdItem;
import photo.cameraselfie.sweet.camera.R;

public class PupilMakeup extends BaseMakeupItem {
    public PupilMakeup(int category, int displayStyle) {
        super(category, displayStyle, R.string.makeup_radio_contact_lens, R.drawable.vector_makeup_custom_pupil);
    }

    /**
     * Row order sets the order of the options. The colored column is true only for the pupil_6 and
     * pupil_21 rows and becomes the item's marked field.
     */
    @Override
    protected void loadItems(List<BaseOptionItem> items) {
        // label, thumbnail, bundle path, color (0 = none), colored, default strength
        Object[][] parameters = new Object[][]{
                {R.string.makeup_pupil_7, R.drawable.icon_makeup_eyepupil_08, "makeup/item_bundle/mu_style_eyepupil_08.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_4, R.drawable.icon_makeup_eyepupil_05, "makeup/item_bundle/mu_style_eyepupil_05.bundle", 0, false, 0.8f},
                {R.string.makeup_pupil_1_5, R.drawable.icon_makeup_eyepupil_01_5, "makeup/item_bundle/mu_style_eyepupil_01.bundle", -10247315, false, 0.7f},
                {R.string.makeup_pupil_1_3, R.drawable.icon_makeup_eyepupil_01_3, "makeup/item_bundle/mu_style_eyepupil_01.bundle", -4554212, false, 0.8f},
                {R.string.makeup_pupil_6, R.drawable.icon_makeup_eyepupil_07, "makeup/item_bundle/mu_style_eyepupil_07.bundle", 0, true, 0.7f},
                {R.string.makeup_pupil_1_1, R.drawable.icon_makeup_eyepupil_01_1, "makeup/item_bundle/mu_style_eyepupil_01.bundle", -11263729, false, 0.7f},
                {R.string.makeup_pupil_15, R.drawable.icon_makeup_eyepupil_16, "makeup/item_bundle/mu_style_eyepupil_16.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_8, R.drawable.icon_makeup_eyepupil_09, "makeup/item_bundle/mu_style_eyepupil_09.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_1_4, R.drawable.icon_makeup_eyepupil_01_4, "makeup/item_bundle/mu_style_eyepupil_01.bundle", -14567497, false, 0.7f},
                {R.string.makeup_pupil_2, R.drawable.icon_makeup_eyepupil_03, "makeup/item_bundle/mu_style_eyepupil_03.bundle", 0, false, 1.0f},
                {R.string.makeup_pupil_16, R.drawable.icon_makeup_eyepupil_17, "makeup/item_bundle/mu_style_eyepupil_17.bundle", 0, false, 1.0f},
                {R.string.makeup_pupil_3, R.drawable.icon_makeup_eyepupil_04, "makeup/item_bundle/mu_style_eyepupil_04.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_1_2, R.drawable.icon_makeup_eyepupil_01_2, "makeup/item_bundle/mu_style_eyepupil_01.bundle", -6607553, false, 0.7f},
                {R.string.makeup_pupil_23, R.drawable.icon_makeup_eyepupil_24, "makeup/item_bundle/mu_style_eyepupil_24.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_10, R.drawable.icon_makeup_eyepupil_11, "makeup/item_bundle/mu_style_eyepupil_11.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_5, R.drawable.icon_makeup_eyepupil_06, "makeup/item_bundle/mu_style_eyepupil_06.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_11, R.drawable.icon_makeup_eyepupil_12, "makeup/item_bundle/mu_style_eyepupil_12.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_25, R.drawable.icon_makeup_eyepupil_26, "makeup/item_bundle/mu_style_eyepupil_26.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_12, R.drawable.icon_makeup_eyepupil_13, "makeup/item_bundle/mu_style_eyepupil_13.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_27, R.drawable.icon_makeup_eyepupil_28, "makeup/item_bundle/mu_style_eyepupil_28.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_24, R.drawable.icon_makeup_eyepupil_25, "makeup/item_bundle/mu_style_eyepupil_25.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_19, R.drawable.icon_makeup_eyepupil_20, "makeup/item_bundle/mu_style_eyepupil_20.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_18, R.drawable.icon_makeup_eyepupil_19, "makeup/item_bundle/mu_style_eyepupil_19.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_9, R.drawable.icon_makeup_eyepupil_10, "makeup/item_bundle/mu_style_eyepupil_10.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_26, R.drawable.icon_makeup_eyepupil_27, "makeup/item_bundle/mu_style_eyepupil_27.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_21, R.drawable.icon_makeup_eyepupil_22, "makeup/item_bundle/mu_style_eyepupil_22.bundle", 0, true, 0.7f},
                {R.string.makeup_pupil_13, R.drawable.icon_makeup_eyepupil_14, "makeup/item_bundle/mu_style_eyepupil_14.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_22, R.drawable.icon_makeup_eyepupil_23, "makeup/item_bundle/mu_style_eyepupil_23.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_14, R.drawable.icon_makeup_eyepupil_15, "makeup/item_bundle/mu_style_eyepupil_15.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_20, R.drawable.icon_makeup_eyepupil_21, "makeup/item_bundle/mu_style_eyepupil_21.bundle", 0, false, 0.7f},
                {R.string.makeup_pupil_17, R.drawable.icon_makeup_eyepupil_18, "makeup/item_bundle/mu_style_eyepupil_18.bundle", 0, false, 0.7f},
        };
        // Each column is cast to its exact boxed type. The 0 in the color column boxes as Integer,
        // and a strength written without the f suffix would box as Double and fail the (Float)
        // cast.
        for (Object[] data : parameters) {
            items.add(new PupilItem(
                    (Integer) data[0],
                    (Integer) data[1],
                    (String) data[2],
                    (Integer) data[3],
                    (Boolean) data[4],
                    (Float) data[5]
            ));
        }
    }

    @Override
    public String getIntensityKey() {
        return "makeup_intensity_pupil";
    }

    /**
     * Runs the base step, then copies the current option's intensity into the pupil strength.
     */
    @Override
    public void applyIntensity(MakeupEffects params) {
        super.applyIntensity(params);

        params.setPupilStrength(getParams().getIntensity());
    }

    @Override
    public void applyBundle(MakeupEffects params) {
        // The base class step runs first in every case, even when nothing is selected.
        super.applyBundle(params);

        // With nothing selected, only the strength becomes 0; bundle and color in params stay as
        // they were.
        if (isNoneSelected()) {
            params.setPupilStrength(0.0);
            return;
        }

        PupilItem item = (PupilItem) getParams();
        // Moving between the five mu_style_eyepupil_01 options keeps the loaded bundle, provided
        // isSameBundle matches the path, and only the color below is rewritten. For example, going
        // from pupil_1_5 to pupil_1_3 writes argbToRgba(-4554212) in place of
        // argbToRgba(-10247315).
        if (!isSameBundle(params.getPupilBundle(), item.bundlePath)) {
            params.setPupilBundle(new BundleFile(item.bundlePath));
        }
        // A color of 0 leaves the bundle's own color untouched
        int itemColor = item.color;
        if (itemColor != 0) {
            params.setPupilColor(argbToRgba(itemColor));
        }

        // Strength is written after bundle and color, so all three reflect the same option when
        // this returns.
        applyIntensity(params);
    }

    public static class PupilItem extends BaseOptionItem {
        public final String bundlePath;
        /**
         * Zero for options that rely on the bundle's own color, and nonzero only for the five that
         * share one bundle.
         */
        public int color;

        /**
         * bundlePath and color are also set before initialize(), so initialization sees all three
         * fields.
         */
        public PupilItem(int labelRes, int thumbRes, String bundlePath, int color, boolean colored, float defaultStrength) {
            super(labelRes, thumbRes, 0, defaultStrength, defaultStrength);
            this.bundlePath = bundlePath;
            this.color = color;
            // colored is assigned before initialize(), so it is already set when initialize() runs.
            this.marked = colored;
            initialize();
        }

        /**
         * No sub-items are created, so the color, if any, comes only from the item's color field.
         */
        @Override
        protected void createSubItems(List<MakeupThirdItem> colorItems) {
        }
    }
}
