/*
 * Builds StateListDrawables from resources or colours. A StateListDrawable uses the first state
 * set that matches, so each method adds its special state before the empty set that matches
 * everything. In the other order the special state would never be shown.
 */
package com.lb.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public class DrawableUtil {
    /** ids[0] is the normal drawable, ids[1] the selected one. */
    public static Drawable createSelector(Context context, int[] ids) {
        StateListDrawable drawable = new StateListDrawable();
        // ids needs at least two entries, or indexing throws.
        drawable.addState(new int[]{android.R.attr.state_selected}, AppCompatResources.getDrawable(context, ids[1]));
        drawable.addState(new int[]{}, AppCompatResources.getDrawable(context, ids[0]));
        return drawable;
    }

    /** A rounded rectangle of color; pressed, pressedColor is laid over it. */
    public static Drawable createRoundedSelector(int color, int pressedColor, int radius) {
        StateListDrawable drawable = new StateListDrawable();
        // compositeColors lays pressedColor over color by pressedColor's alpha: 50%-alpha black
        // over opaque white gives an opaque mid grey.
        drawable.addState(new int[]{android.R.attr.state_pressed}, rounded(ColorUtils.compositeColors(pressedColor, color), radius));
        drawable.addState(new int[]{}, rounded(color, radius));
        return drawable;
    }

    /**
     * Makes a new drawable per call, so the two states share no drawable. radius is in pixels and
     * applies to all four corners.
     */
    private static Drawable rounded(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
