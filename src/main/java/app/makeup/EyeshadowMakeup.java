/*
 * Defines the eyeshadow category: eleven options, each tied through a specs row to a bundle path
 * and a left and right flag. Each option offers five color groups of one, two or three colors.
 * applyBundle loads the selected option into MakeupEffects, replacing the bundle and both flags
 * together only when the path changes, then writes the selected group's colors into three color
 * slots, and finally the strength. With nothing selected, only the strength drops to 0. Each
 * swatch shows its group as a ColorBarDrawable.
 */
package app.makeup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import effect.MakeupEffects;
import model.BundleFile;
import menu.MakeupThirdItem;
import photo.cameraselfie.sweet.camera.R;

/**
 * Each of the eleven specs rows is used by exactly one option in loadItems, though not in row
 * order. For example, the sixth option, double3, uses specs[3].
 */
public class EyeshadowMakeup extends BaseMakeupItem {
    // bundle path, left flag, right flag
    private static final Object[][] specs = {
            {"makeup/item_bundle/mu_style_eyeshadow_01.bundle", 0, 0},
            {"makeup/item_bundle/mu_style_eyeshadow_02.bundle", 0, 0},
            {"makeup/item_bundle/mu_style_eyeshadow_03.bundle", 0, 0},
            {"makeup/item_bundle/mu_style_eyeshadow_04.bundle", 1, 0},
            {"makeup/item_bundle/mu_style_eyeshadow_05.bundle", 0, 0},
            {"makeup/item_bundle/mu_style_eyeshadow_06.bundle", 0, 1},
            {"makeup/item_bundle/mu_style_eyeshadow_07.bundle", 1, 0},
            {"makeup/item_bundle/mu_style_eyeshadow_08.bundle", 0, 1},
            {"makeup/item_bundle/mu_style_eyeshadow_09.bundle", 0, 1},
            {"makeup/item_bundle/mu_style_eyeshadow_10.bundle", 0, 1},
            {"makeup/item_bundle/mu_style_eyeshadow_11.bundle", 0, 1},
    };

    public EyeshadowMakeup(int category, int displayStyle) {
        super(category, displayStyle, R.string.makeup_radio_eye_shadow, R.drawable.vector_makeup_custom_eyeshadow);
    }

    /**
     * Column order in a row is label, thumbnail, spec, strength, groups. The constructor takes the
     * groups before the strength, hence the data[4], data[3] order in the call below.
     */
    @Override
    protected void loadItems(List<BaseOptionItem> items) {
        // label, thumbnail, spec, default strength, color groups
        Object[][] parameters = new Object[][]{
                {R.string.makeup_eye_shadow_single, R.drawable.icon_makeup_eyeshadow_01, specs[0], 0.8f, new int[][]{
                        {-37520}, {-2076335}, {-1733541}, {-3785378}, {-38020}
                }},
                {R.string.makeup_eye_shadow_double1, R.drawable.icon_makeup_eyeshadow_02, specs[1], 0.8f, new int[][]{
                        {-18597, -1215937}, {-1926296, -2407919}, {-409724, -5748934}, {-27802, -4759517}, {-24948, -7460053}
                }},
                {R.string.makeup_eye_shadow_double2, R.drawable.icon_makeup_eyeshadow_03, specs[2], 0.7f, new int[][]{
                        {-18597, -1215937}, {-1926296, -2407919}, {-409724, -5748934}, {-27802, -4759517}, {-24948, -7460053}
                }},
                {R.string.makeup_eye_shadow_triple1, R.drawable.icon_makeup_eyeshadow_05, specs[4], 0.7f, new int[][]{
                        {-18597, -37520, -4759514}, {-1926296, -3785378, -7460053}, {-409724, -1733541, -1215937}, {-27802, -2076335, -5748934}, {-24948, -38020, -2407919}
                }},
                {R.string.makeup_eye_shadow_triple2, R.drawable.icon_makeup_eyeshadow_06, specs[5], 0.7f, new int[][]{
                        {-37520, -5748934, -5444}, {-2076335, -5292225, -406335}, {-1733541, -4759514, -533562}, {-27802, -7460053, -211242}, {-24948, -2407919, -1382186}
                }},
                {R.string.makeup_eye_shadow_double3, R.drawable.icon_makeup_eyeshadow_04, specs[3], 0.7f, new int[][]{
                        {-3070403, -5444}, {-2076335, -533562}, {-1733541, -406335}, {-3785378, -1382186}, {-37520, -211242}
                }},
                {R.string.makeup_eye_shadow_double4, R.drawable.icon_makeup_eyeshadow_07, specs[6], 0.7f, new int[][]{
                        {-15247701, -5444}, {-12155571, -533562}, {-5944514, -406335}, {-8306276, -1382186}, {-7068847, -211242}
                }},
                {R.string.makeup_eye_shadow_triple3, R.drawable.icon_makeup_eyeshadow_08, specs[7], 0.7f, new int[][]{
                        {-6710913, -2829890, -278}, {-4095878, -928574, -328741}, {-4877401, -3768745, -729379}, {-4407949, -1520259, -1}, {-5470278, -1732388, -5896}
                }},
                {R.string.makeup_eye_shadow_triple4, R.drawable.icon_makeup_eyeshadow_09, specs[8], 0.7f, new int[][]{
                        {-2256995, -1063564, -533797}, {-9142372, -6908766, -1644566}, {-4488353, -1059442, -789040}, {-5528974, -2774885, -133900}, {-6709275, -543813, -1}
                }},
                {R.string.makeup_eye_shadow_double5, R.drawable.icon_makeup_eyeshadow_10, specs[9], 0.7f, new int[][]{
                        {-788, -4375235}, {-5443, -2868089}, {-1547, -14450430}, {-1801, -7794284}, {-1801, -12960094}
                }},
                {R.string.makeup_eye_shadow_double6, R.drawable.icon_makeup_eyeshadow_11, specs[10], 0.7f, new int[][]{
                        {-6159, -13434857}, {-1577, -6780886}, {-3484417, -13090978}, {-1, -25186}, {-1710849, -7764258}
                }},
        };
        // Every row must keep its types exactly. A strength written as 1 instead of 1.0f, or a
        // spec that is not an Object[], fails its cast when the option is built.
        for (Object[] data : parameters) {
            items.add(new EyeshadowItem(
                    (Integer) data[0], (Integer) data[1], (Object[]) data[2], (int[][]) data[4], (Float) data[3]
            ));
        }
    }

    @Override
    public String getIntensityKey() {
        return "makeup_intensity_eye";
    }

    /**
     * Runs the base step, then copies the current option's intensity into the eyeshadow strength;
     * applyBundle calls this as its last step.
     */
    @Override
    public void applyIntensity(MakeupEffects params) {
        super.applyIntensity(params);

        params.setEyeshadowStrength(getParams().getIntensity());
    }

    @Override
    public void applyBundle(MakeupEffects params) {
        super.applyBundle(params);

        // With nothing selected, only the strength is set to 0; bundle, flags and colors keep
        // their previous values in params.
        if (isNoneSelected()) {
            params.setEyeshadowStrength(0.0);
            return;
        }

        EyeshadowItem item = (EyeshadowItem) getParams();
        // In this method the flags are written only together with a new bundle, so reapplying the
        // same option skips all three writes and leaves the flags that came with the loaded
        // bundle.
        if (!isSameBundle(params.getEyeshadowBundle(), item.bundlePath)) {
            params.setEyeshadowBundle(new BundleFile(item.bundlePath));
            params.setLeftFlag(item.leftFlag);
            params.setRightFlag(item.rightFlag);
        }
        // When hasThirdItems() is false, none of the three color slots is written.
        if (item.hasThirdItems()) {
            // The cast expects the selected sub-item to be an EyeshadowSwatch, as createSubItems
            // adds, whose group may hold one to three colors.
            int[] itemColors = ((EyeshadowSwatch) item.getSelectedThirdItem()).colors;
            // Slots beyond the group's length get argbToRgba(0). For example, the first double1
            // group {-18597, -1215937} fills color1 and color2, and color3 gets argbToRgba(0); a
            // single-color group leaves both color2 and color3 at that value.
            if (itemColors.length > 0) {
                params.setEyeshadowColor1(argbToRgba(itemColors[0]));
            } else {
                params.setEyeshadowColor1(argbToRgba(0));
            }
            if (itemColors.length > 1) {
                params.setEyeshadowColor2(argbToRgba(itemColors[1]));
            } else {
                params.setEyeshadowColor2(argbToRgba(0));
            }
            if (itemColors.length > 2) {
                params.setEyeshadowColor3(argbToRgba(itemColors[2]));
            } else {
                params.setEyeshadowColor3(argbToRgba(0));
            }
        }

        applyIntensity(params);
    }

    public static class EyeshadowItem extends BaseOptionItem {
        public final String bundlePath;
        public final int leftFlag;
        public final int rightFlag;
        /**
         * One inner array per swatch; its length decides how many color slots applyBundle fills
         * from it.
         */
        private final int[][] colorGroups;

        public EyeshadowItem(int labelRes, int thumbRes, Object[] data, int[][] colors, float defaultStrength) {
            super(labelRes, thumbRes, 0, defaultStrength, defaultStrength);
            bundlePath = (String) data[0];
            leftFlag = (Integer) data[1];
            rightFlag = (Integer) data[2];
            // The groups are stored as given, without a copy, and assigned before initialize() runs.
            colorGroups = colors;
            initialize();
        }

        @Override
        protected void createSubItems(List<MakeupThirdItem> colorItems) {
            // One EyeshadowSwatch per group in array order, so each option defined here gets five
            // swatches.
            for (int i = 0; i < colorGroups.length; ++i) {
                colorItems.add(new EyeshadowSwatch(colorGroups[i]));
            }
        }
    }

    private static class EyeshadowSwatch extends MakeupThirdItem {
        private final int[] colors;

        public EyeshadowSwatch(int[] colors) {
            this.colors = colors;
        }

        /**
         * The icon is built from the whole group array rather than from a single color.
         */
        @Override
        public Drawable getIcon(Context context) {
            return new ColorBarDrawable(colors);
        }

        /**
         * No text label; the swatch is identified by its icon alone.
         */
        @Override
        public String getName(Context context) {
            return null;
        }
    }
}
