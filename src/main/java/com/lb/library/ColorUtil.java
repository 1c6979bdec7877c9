/*
 * Builds two-state colour lists. States are matched in order, so the specific state comes first
 * and the empty set matches everything else.
 */
package com.lb.library;

import android.content.res.ColorStateList;

public class ColorUtil {
    public static ColorStateList createEnabledStateList(int enabledColor, int disabledColor) {
        // {-state_enabled} matches a disabled view.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{disabledColor, enabledColor});
    }

    public static ColorStateList createSelectedStateList(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
    }
}
