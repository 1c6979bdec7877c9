/*
 * Defines the foundation category: nine options that all share one bundle and differ only by a
 * color stored on each FoundationItem, with a fixed default strength of 0.7. applyBundle loads
 * that bundle when needed, writes the selected option's color and then the strength. When nothing
 * is selected, it only sets the strength to zero.
 */
package app.makeup;

import java.util.List;

import effect.MakeupEffects;
import model.BundleFile;
import menu.MakeupThirdItem;
import photo.cameraselfie.sweet.camera.R;

public class FoundationMakeup extends BaseMakeupItem {
    /**
     * A single path used by every option, so after the first load, switching options only rewrites
     * the color, provided isSameBundle matches the path.
     */
    private static final String[] bundlePaths = new String[]{
            "makeup/item_bundle/mu_style_foundation_01.bundle",
    };

    public FoundationMakeup(int category, int displayStyle) {
        super(category, displayStyle, R.string.makeup_radio_foundation, R.drawable.vector_makeup_custom_fundation);
    }

    /**
     * All columns are int, so the table needs no casts; each row gives label, thumbnail and color
     * in that order.
     */
    @Override
    protected void loadItems(List<BaseOptionItem> items) {
        // label, thumbnail, color
        int[][] parameters = new int[][]{
                {R.string.makeup_foundation_6, R.drawable.ic_foundation_7, -3033698},
                {R.string.makeup_foundation_0, R.drawable.ic_foundation_1, -725271},
                {R.string.makeup_foundation_5, R.drawable.ic_foundation_6, -927037},
                {R.string.makeup_foundation_8, R.drawable.ic_foundation_9, -7774654},
                {R.string.makeup_foundation_1, R.drawable.ic_foundation_2, -924963},
                {R.string.makeup_foundation_2, R.drawable.ic_foundation_3, -2245457},
                {R.string.makeup_foundation_4, R.drawable.ic_foundation_5, -3359579},
                {R.string.makeup_foundation_7, R.drawable.ic_foundation_8, -4415858},
                {R.string.makeup_foundation_3, R.drawable.ic_foundation_4, -1519940},
        };
        for (int[] data : parameters) {
            items.add(new FoundationItem(
                    data[0], data[1], data[2]
            ));
        }
    }

    @Override
    public String getIntensityKey() {
        return "makeup_intensity_foundation";
    }

    @Override
    public void applyIntensity(MakeupEffects params) {
        super.applyIntensity(params);
        params.setFoundationStrength(getParams().getIntensity());
    }

    @Override
    public void applyBundle(MakeupEffects params) {
        super.applyBundle(params);

        if (isNoneSelected()) {
            params.setFoundationStrength(0.0);
            return;
        }

        if (!isSameBundle(params.getFoundationBundle(), bundlePaths[0])) {
            params.setFoundationBundle(new BundleFile(bundlePaths[0]));
        }
        // The color comes from the option itself, not from a sub-item, since FoundationItem adds
        // none.
        params.setFoundationColor(argbToRgba(((FoundationItem) getParams()).color));

        applyIntensity(params);
    }

    public static class FoundationItem extends BaseOptionItem {
        private final int color;

        public FoundationItem(int labelRes, int thumbRes, int color) {
            super(labelRes, thumbRes, 0, 0.7f, 0.7f);
            this.color = color;
            initialize();
        }

        /**
         * No swatches are added, so foundation offers no color choice beyond the option itself.
         */
        @Override
        protected void createSubItems(List<MakeupThirdItem> colorItems) {
        }
    }
}
