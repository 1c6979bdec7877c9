/*
 * Describes the highlight category: loadItems builds twelve HighlightOption entries from the
 * bundle and colour tables, and applyBundle writes the selected one to a MakeupEffects brush in
 * order: the bundle only if its path changed, then the colour, then the intensity. Choosing none
 * zeroes only the intensity, leaving the last bundle and colour on the brush.
 */
package app.makeup;

import java.util.List;

import effect.MakeupEffects;
import model.BundleFile;
import photo.cameraselfie.sweet.camera.R;

public class HighlightMakeupItem extends BaseMakeupItem {
    /**
     * Indexed by loadItems; several options share one file, which lets applyBundle skip reloading
     * when moving between them.
     */
    private static final String[] bundlePaths = new String[]{
        "makeup/item_bundle/mu_style_highlight_01.bundle",
        "makeup/item_bundle/mu_style_highlight_02.bundle",
        "makeup/item_bundle/mu_style_highlight_03.bundle",
        "makeup/item_bundle/mu_style_highlight_04.bundle"
    };
    /**
     * Packed ARGB ints picked by index in loadItems, so reordering this array changes the
     * colour of existing options.
     */
    private static final int[] colors = new int[]{
        -396561,
        -2067,
        -2835,
        -527630,
        -198158
    };

    public HighlightMakeupItem(int category, int displayStyle) {
        super(category, displayStyle,
            R.string.makeup_radio_highlight,
            R.drawable.vector_makeup_custom_high_light
        );
    }

    @Override
    public void applyIntensity(MakeupEffects brush) {
        // The base step runs first; applyBundle also ends here, after the bundle and colour are
        // set.
        super.applyIntensity(brush);
        brush.setHighlightIntensity(this.getParams().getIntensity());
    }

    @Override
    public void applyBundle(MakeupEffects brush) {
        super.applyBundle(brush);

        if (this.isNoneSelected()) {
            brush.setHighlightIntensity(0.0);
        } else {
            HighlightOption option = (HighlightOption) this.getParams();
            // the bundle is only reloaded when it differs from the current one
            if (!isSameBundle(brush.getHighlightBundle(), option.bundlePath)) {
                // Example: moving from the first option to the second keeps bundlePaths[0], so
                // nothing reloads; moving on to the sixth loads bundlePaths[2].
                brush.setHighlightBundle(new BundleFile(option.bundlePath));
            }

            // The colour is set on every apply, even when the bundle is reused, since options
            // sharing a bundle differ in colour.
            brush.setHighlightColor(this.argbToRgba(option.color));
            this.applyIntensity(brush);
        }
    }

    @Override
    protected void loadItems(List list) {
        // Each row is name string, icon, colour, bundle path and default intensity, added in row
        // order. Rows one to five use bundlePaths[0] and rows eight to twelve use bundlePaths[1].
        Object[][] items = new Object[][]{
            new Object[]{R.string.makeup_hightlight_4, R.drawable.icon_makeup_hightlight_4, colors[4], bundlePaths[0], 0.5F},
            new Object[]{R.string.makeup_hightlight_2, R.drawable.icon_makeup_hightlight_2, colors[2], bundlePaths[0], 1.0F},
            new Object[]{R.string.makeup_hightlight_1, R.drawable.icon_makeup_hightlight_1, colors[1], bundlePaths[0], 0.5F},
            new Object[]{R.string.makeup_hightlight_0, R.drawable.icon_makeup_hightlight_0, colors[0], bundlePaths[0], 0.7F},
            new Object[]{R.string.makeup_hightlight_3, R.drawable.icon_makeup_hightlight_3, colors[3], bundlePaths[0], 0.5F},
            new Object[]{R.string.makeup_hightlight_10, R.drawable.icon_makeup_hightlight_10, colors[0], bundlePaths[2], 1.0F},
            new Object[]{R.string.makeup_hightlight_11, R.drawable.icon_makeup_hightlight_11, colors[0], bundlePaths[3], 0.5F},
            new Object[]{R.string.makeup_hightlight_9, R.drawable.icon_makeup_hightlight_9, colors[4], bundlePaths[1], 1.0F},
            new Object[]{R.string.makeup_hightlight_7, R.drawable.icon_makeup_hightlight_7, colors[2], bundlePaths[1], 0.5F},
            new Object[]{R.string.makeup_hightlight_6, R.drawable.icon_makeup_hightlight_6, colors[1], bundlePaths[1], 1.0F},
            new Object[]{R.string.makeup_hightlight_5, R.drawable.icon_makeup_hightlight_5, colors[0], bundlePaths[1], 0.5F},
            new Object[]{R.string.makeup_hightlight_8, R.drawable.icon_makeup_hightlight_8, colors[3], bundlePaths[1], 1.0F}
        };

        for (int i = 0; i < items.length; ++i) {
            Object[] fields = items[i];
            // The casts unbox the row fields, so each intensity must be a float literal such as
            // 0.5F; an int there would fail with ClassCastException when the items load.
            HighlightOption option = new HighlightOption(
                (Integer) fields[0],
                (Integer) fields[1],
                (Integer) fields[2],
                (String) fields[3],
                (Float) fields[4]
            );
            list.add(option);
        }
    }

    @Override
    public String getIntensityKey() {
        // The key for the highlight intensity; the lip and shadow items return different keys.
        return "makeup_intensity_highlight";
    }

    /**
     * One highlight choice holding the colour and bundle path that applyBundle reads; it has no
     * sub-items.
     */
    public static class HighlightOption extends BaseOptionItem {
        private final int color;
        public final String bundlePath;

        /**
         * The intensity goes to both intensity arguments of the base, and the flags are fixed at 0.
         * The fields are assigned before initialize() runs.
         */
        public HighlightOption(int nameRes, int iconRes, int color, String bundlePath, float intensity) {
            super(nameRes, iconRes, 0, intensity, intensity);
            this.color = color;
            this.bundlePath = bundlePath;
            this.initialize();
        }

        @Override
        protected void createSubItems(List list) {
        }
    }
}
