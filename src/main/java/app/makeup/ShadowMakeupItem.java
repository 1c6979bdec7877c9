/*
 * Describes the shadow category: loadItems builds five ShadowOption entries, each pairing a colour
 * with one of three contour bundles, and applyBundle writes the selected one to the brush as
 * bundle, then colour, then intensity, reloading the bundle only when its path changes. Selecting
 * none zeroes only the shadow intensity.
 */
package app.makeup;

import java.util.List;

import effect.MakeupEffects;
import model.BundleFile;
import photo.cameraselfie.sweet.camera.R;

public class ShadowMakeupItem extends BaseMakeupItem {
    /**
     * Contour bundle paths referenced by index in loadItems; the second and third files each back
     * two options.
     */
    public static final String[] contourBundles = new String[]{
        "makeup/item_bundle/mu_style_contour_01.bundle",
        "makeup/item_bundle/mu_style_contour_02.bundle",
        "makeup/item_bundle/mu_style_contour_03.bundle"
    };

    public ShadowMakeupItem(int category, int displayStyle) {
        super(category, displayStyle,
            R.string.makeup_radio_shadow,
            R.drawable.vector_makeup_custom_shadow
        );
    }

    @Override
    public void applyIntensity(MakeupEffects brush) {
        super.applyIntensity(brush);
        brush.setShadowIntensity(this.getParams().getIntensity());
    }

    @Override
    public void applyBundle(MakeupEffects brush) {
        super.applyBundle(brush);

        if (this.isNoneSelected()) {
            brush.setShadowIntensity(0.0);
        } else {
            ShadowOption option = (ShadowOption) this.getParams();
            // the bundle is only reloaded when it differs from the current one
            if (!isSameBundle(brush.getShadowBundle(), option.bundlePath)) {
                // Example: switching from the second option to the fourth keeps contourBundles[1]
                // loaded and changes only the colour.
                brush.setShadowBundle(new BundleFile(option.bundlePath));
            }

            brush.setShadowColor(this.argbToRgba(option.color));
            this.applyIntensity(brush);
        }
    }

    @Override
    protected void loadItems(List list) {
        // Each row is name string, icon, packed ARGB colour and bundle path; there is no intensity
        // column because ShadowOption fixes it.
        Object[][] items = new Object[][]{
            {R.string.makeup_shadow_1, R.drawable.icon_makeup_shadow_1, -9947098, contourBundles[0]},
            {R.string.makeup_shadow_3, R.drawable.icon_makeup_shadow_3, -13039341, contourBundles[1]},
            {R.string.makeup_shadow_4, R.drawable.icon_makeup_shadow_4, -11453912, contourBundles[2]},
            {R.string.makeup_shadow_0, R.drawable.icon_makeup_shadow_0, -14147812, contourBundles[1]},
            {R.string.makeup_shadow_2, R.drawable.icon_makeup_shadow_2, -11134695, contourBundles[2]}
        };

        for (Object[] arr : items) {
            ShadowOption option = new ShadowOption(
                (Integer) arr[0],
                (Integer) arr[1],
                (Integer) arr[2],
                (String) arr[3]
            );
            list.add(option);
        }
    }

    @Override
    public String getIntensityKey() {
        return "makeup_intensity_shadow";
    }

    /**
     * One shadow choice; applyBundle reads its private color and bundlePath directly, which Java
     * allows from the enclosing class.
     */
    public static class ShadowOption extends BaseOptionItem {
        private final int color;
        private final String bundlePath;

        public ShadowOption(int nameRes, int iconRes, int color, String bundlePath) {
            // Every shadow option uses 0.7F for both intensity arguments and flags 0, and has no
            // sub-items.
            super(nameRes, iconRes, 0, 0.7F, 0.7F);
            this.color = color;
            this.bundlePath = bundlePath;
            this.initialize();
        }

        @Override
        protected void createSubItems(List list) {
        }
    }
}
