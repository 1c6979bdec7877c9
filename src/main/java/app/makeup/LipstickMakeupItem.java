/*
 * Describes the lipstick category in three levels: the category, one LipstickOption per colour
 * from loadItems, and under each colour the five LipPreset styles from lipstickEntries.
 * applyBundle reads the selected colour and its selected style, swaps the lip bundle and runs the
 * style's applier only when the bundle path changes, then sets the lip colours and last the
 * intensity. setIntensity saves and restores the style index around the base call.
 */
package app.makeup;

import com.lb.library.Callback;

import java.util.List;

import effect.MakeupEffects;
import model.BundleFile;
import model.RgbaColor;
import photo.cameraselfie.sweet.camera.R;

public class LipstickMakeupItem extends BaseMakeupItem {
    /**
     * Each row is name string, icon, bundle path and an applier that sets the brush up for that
     * style. LipstickOption.createSubItems turns the rows into LipPreset sub-items in this order,
     * so every colour offers all five.
     */
    private static final Object[][] lipstickEntries = new Object[][]{
        new Object[]{
            R.string.makeup_lip_moist2,
            R.drawable.icon_makeup_lip_water,
            "makeup/item_bundle/mu_style_lip_03.bundle",
            (Callback) target -> {
                // The applier gets the brush passed by applyBundle, which ignores the false it
                // returns.
                MakeupEffects brush = (MakeupEffects) target;
                // 7 is the lip type applyBundle tests to make colour 2 and colour 3 follow the
                // lipstick colour.
                brush.setLipType(7);
                brush.setBiteLipEnabled(false);
                brush.setLipGlossEnabled(true);
                brush.setLipGlossIntensity(0.8);
                return false;
            }
        },
        new Object[]{
            R.string.makeup_lip_moist1,
            R.drawable.icon_makeup_lip_moist,
            "makeup/item_bundle/mu_style_lip_02.bundle",
            (Callback) target -> {
                MakeupEffects brush = (MakeupEffects) target;
                brush.setLipType(2);
                brush.setBiteLipEnabled(false);
                brush.setLipGlossEnabled(false);
                brush.setLipGlossIntensity(0.0);
                return false;
            }
        },
        new Object[]{
            R.string.makeup_lip_bitelip,
            R.drawable.icon_makeup_lip_beitelip,
            "makeup/item_bundle/mu_style_lip_05.bundle",
            (Callback) target -> {
                MakeupEffects brush = (MakeupEffects) target;
                // Only this style turns bite-lip on; the zero colour 2 it sets is set again by
                // applyBundle, which gives colour 2 all channels 0 for any type other than 7.
                brush.setLipType(0);
                brush.setBiteLipEnabled(true);
                brush.setLipGlossEnabled(false);
                brush.setLipGlossIntensity(0.0);
                brush.setLipColor2(new RgbaColor(0.0, 0.0, 0.0, 0.0));
                return false;
            }
        },
        new Object[]{
            R.string.makeup_lip_fog,
            R.drawable.icon_makeup_lip_fog,
            "makeup/item_bundle/mu_style_lip_01.bundle",
            (Callback) target -> {
                MakeupEffects brush = (MakeupEffects) target;
                brush.setLipType(0);
                brush.setBiteLipEnabled(false);
                brush.setLipGlossEnabled(false);
                brush.setLipGlossIntensity(0.0);
                return false;
            }
        },
        new Object[]{
            R.string.makeup_lip_pearl,
            R.drawable.icon_makeup_lip_pearl,
            "makeup/item_bundle/mu_style_lip_04.bundle",
            (Callback) target -> {
                MakeupEffects brush = (MakeupEffects) target;
                brush.setLipType(3);
                brush.setBiteLipEnabled(false);
                brush.setLipGlossEnabled(false);
                brush.setLipGlossIntensity(0.0);
                return false;
            }
        }
    };

    public LipstickMakeupItem(int category, int displayStyle) {
        super(category, displayStyle,
            R.string.makeup_radio_lipstick,
            R.drawable.vector_makeup_custom_lipstick
        );
    }

    /**
     * The selected colour's intensity becomes the lip intensity after the base step; applyBundle
     * calls this last.
     */
    @Override
    public void applyIntensity(MakeupEffects brush) {
        super.applyIntensity(brush);
        brush.setLipIntensity(this.getParams().getIntensity());
    }

    @Override
    public void applyBundle(MakeupEffects brush) {
        super.applyBundle(brush);

        if (this.isNoneSelected()) {
            brush.setLipIntensity(0.0);
        } else {
            LipstickOption lipstick = (LipstickOption) this.getParams();
            // The cast holds because createSubItems adds only LipPreset items.
            LipPreset preset = (LipPreset) lipstick.getSelectedThirdItem();
            // the preset's settings are applied only when the lip bundle changes
            if (!isSameBundle(brush.getLipBundle(), preset.getBundlePath())) {
                brush.setLipBundle(new BundleFile(preset.getBundlePath()));
                // A later apply with the same bundle path skips the applier, so the lip type and
                // gloss settings already on the brush stay. Example: picking the fog style loads
                // mu_style_lip_01 and sets type 0; applying again with fog still selected leaves
                // those untouched.
                preset.getApplier().call(brush);
            }

            // getLipType reports what the last applier set, even when this call skipped it. Type 7
            // sends the lipstick colour to colours 2 and 3; any other type zeroes colour 2 and
            // leaves colour 3 as it was.
            if (brush.getLipType() == 7) {
                brush.setLipColor2(this.argbToRgba(lipstick.color));
                brush.setLipColor3(this.argbToRgba(lipstick.color));
            } else {
                brush.setLipColor2(this.argbToRgba(0));
            }

            // The main lip colour is always the selected colour, set after the secondary ones and
            // before the intensity.
            brush.setLipColor(this.argbToRgba(lipstick.color));
            this.applyIntensity(brush);
        }
    }

    @Override
    protected void loadItems(List list) {
        // Each row is name string, icon, packed ARGB colour, default intensity in percent, and a
        // premium flag of 0 or 1; options are added in row order.
        int[][] raw = new int[][]{
            new int[]{R.string.makeup_lip_stick_21, R.drawable.ic_lip_stick_22, -897196, 80, 0},
            new int[]{R.string.makeup_lip_stick_13, R.drawable.ic_lip_stick_14, -7189427, 70, 1},
            new int[]{R.string.makeup_lip_stick_1, R.drawable.ic_lip_stick_2, -4898492, 100, 0},
            new int[]{R.string.makeup_lip_stick_8, R.drawable.ic_lip_stick_9, -45453, 80, 0},
            new int[]{R.string.makeup_lip_stick_15, R.drawable.ic_lip_stick_16, -5629684, 100, 0},
            new int[]{R.string.makeup_lip_stick_18, R.drawable.ic_lip_stick_19, -3573904, 90, 0},
            new int[]{R.string.makeup_lip_stick_19, R.drawable.ic_lip_stick_20, -2862762, 100, 0},
            new int[]{R.string.makeup_lip_stick_20, R.drawable.ic_lip_stick_21, -2719336, 100, 0},
            new int[]{R.string.makeup_lip_stick_2, R.drawable.ic_lip_stick_3, -2612160, 70, 0},
            new int[]{R.string.makeup_lip_stick_11, R.drawable.ic_lip_stick_12, -12515825, 100, 1},
            new int[]{R.string.makeup_lip_stick_12, R.drawable.ic_lip_stick_13, -5492952, 80, 0},
            new int[]{R.string.makeup_lip_stick_5, R.drawable.ic_lip_stick_6, -1034959, 40, 0},
            new int[]{R.string.makeup_lip_stick_16, R.drawable.ic_lip_stick_17, -9367501, 100, 0},
            new int[]{R.string.makeup_lip_stick_10, R.drawable.ic_lip_stick_11, -6742982, 70, 0},
            new int[]{R.string.makeup_lip_stick_0, R.drawable.ic_lip_stick_1, -2924448, 100, 0},
            new int[]{R.string.makeup_lip_stick_14, R.drawable.ic_lip_stick_15, -2142894, 100, 0},
            new int[]{R.string.makeup_lip_stick_3, R.drawable.ic_lip_stick_4, -6739928, 100, 0},
            new int[]{R.string.makeup_lip_stick_17, R.drawable.ic_lip_stick_18, -4179136, 80, 0},
            new int[]{R.string.makeup_lip_stick_7, R.drawable.ic_lip_stick_8, -3256520, 100, 0},
            new int[]{R.string.makeup_lip_stick_4, R.drawable.ic_lip_stick_5, -440493, 80, 0},
            new int[]{R.string.makeup_lip_stick_6, R.drawable.ic_lip_stick_7, -2735576, 100, 0}
        };

        for (int[] arr : raw) {
            // The percentage becomes a fraction, so 80 gives 0.8F and 40 gives 0.4F; a non-zero
            // last column sets the premium flag, which two of the 21 rows do.
            LipstickOption lipstick = new LipstickOption(
                arr[0],
                arr[1],
                arr[2],
                arr[3] / 100.0F,
                arr[4] != 0
            );
            list.add(lipstick);
        }
    }

    @Override
    public String getIntensityKey() {
        return "makeup_intensity_lip";
    }

    @Override
    public void setIntensity(int index) {
        // the chosen lip style carries over to the newly selected colour
        int styleId = this.getParams().getColorIndex();
        // Saving before this call and writing back after it means the style index the base call
        // leaves is replaced by the one that was selected before.
        super.setIntensity(index);
        this.getParams().setColorIndex(styleId);
    }

    /**
     * One lipstick colour; marked holds the premium flag from loadItems, and its sub-items are the
     * five lip styles.
     */
    public static class LipstickOption extends BaseOptionItem {
        private final int color;

        /**
         * The intensity goes to both intensity arguments of the base, with 3 as the flags. The
         * fields are set before initialize() runs.
         */
        public LipstickOption(int nameRes, int iconRes, int color, float intensity, boolean premium) {
            super(nameRes, iconRes, 3, intensity, intensity);
            this.color = color;
            this.marked = premium;
            this.initialize();
        }

        @Override
        protected void createSubItems(List list) {
            // Each colour option builds its own LipPreset objects; only the bundle path strings
            // and applier lambdas from the static table are shared.
            for (int i = 0; i < LipstickMakeupItem.lipstickEntries.length; ++i) {
                list.add(new LipPreset(
                    (Integer) LipstickMakeupItem.lipstickEntries[i][1],
                    (Integer) LipstickMakeupItem.lipstickEntries[i][0],
                    (String) LipstickMakeupItem.lipstickEntries[i][2],
                    (Callback) LipstickMakeupItem.lipstickEntries[i][3]
                ));
            }
        }
    }

    /**
     * One lip style: the bundle file to load and the applier that applyBundle runs when that file
     * is newly loaded.
     */
    private static class LipPreset extends ResourceItem {
        private final String bundlePath;
        private final Callback applier;

        public LipPreset(int icon, int label, String bundle, Callback applier) {
            super(icon, label);
            this.bundlePath = bundle;
            this.applier = applier;
        }

        public String getBundlePath() {
            return this.bundlePath;
        }

        public Callback getApplier() {
            return this.applier;
        }
    }
}
