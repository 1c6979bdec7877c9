/*
 * Holds the icon and text resource ids of one VIP benefit; instances come only from create(),
 * whose drawable and string annotations let lint check the ids passed in.
 */
package model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One benefit of the VIP membership: icon and text.
 */
public class VipFunction {
    private final int iconRes;
    private final int textRes;

    private VipFunction(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public static VipFunction create(@DrawableRes int iconRes, @StringRes int textRes) {
        return new VipFunction(iconRes, textRes);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
