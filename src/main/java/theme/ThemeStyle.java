package theme;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.lb.library.AppHolder;

import java.util.Objects;

import photo.cameraselfie.sweet.camera.R;

/**
 * How the camera chrome is drawn for one preview layout. Dark: the bottom panel lies over the
 * preview (transparent, light content); otherwise it sits on white with dark content. Shadowed:
 * the top bar lies over the preview.
 */
public class ThemeStyle {
    private static final int DARK_CONTENT = 0xFF333333;

    private int mMode;
    private boolean mDark;
    private boolean mLetterboxed;
    private boolean mTopOverlapped;
    private boolean mSwitchOverlapped;
    private boolean mShutterOverlapped;

    public ThemeStyle(boolean dark) {
        mDark = dark;
        mTopOverlapped = dark;
        mSwitchOverlapped = dark;
        mShutterOverlapped = dark;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLetterboxed(boolean letterboxed) {
        mLetterboxed = letterboxed;
    }

    public void setPanelOverlapped(boolean overlapped) {
        mDark = overlapped;
    }

    public void setTopOverlapped(boolean overlapped) {
        mTopOverlapped = overlapped;
    }

    public void setSwitchOverlapped(boolean overlapped) {
        mSwitchOverlapped = overlapped;
    }

    public void setShutterOverlapped(boolean overlapped) {
        mShutterOverlapped = overlapped;
    }

    /** The bottom panel lies over the preview. */
    public boolean isDark() {
        return mDark;
    }

    /** The top bar lies over the preview. */
    public boolean isShadowed() {
        return mTopOverlapped;
    }

    /** The mode switch row lies over the preview. */
    public boolean isDarkMode() {
        return mSwitchOverlapped;
    }

    /** The shutter sits on the light background. */
    public boolean isLightMode() {
        return !mShutterOverlapped;
    }

    /** Text and icon color: light content for a dark background. */
    public int getTextColor(boolean light) {
        return light ? Color.WHITE : DARK_CONTENT;
    }

    public int getTextColor() {
        return getTextColor(mDark);
    }

    public int getSecondaryColor(boolean light) {
        return light ? 0x99FFFFFF : 0x99333333;
    }

    /** Icon tint on a light background (true) or over the preview (false). */
    public int getTintColor(boolean onLight) {
        return onLight ? DARK_CONTENT : Color.WHITE;
    }

    public int getAccentColor() {
        return ContextCompat.getColor(AppHolder.getInstance().getContext(), R.color.color_theme);
    }

    /** Transparent over the preview, else white. */
    public int getBackgroundColor() {
        return mDark ? Color.TRANSPARENT : Color.WHITE;
    }

    public int getDividerColor(boolean dark) {
        return dark ? 0x33FFFFFF : 0x1A000000;
    }

    public Drawable getExpandedBackground(int overlayType) {
        return new ColorDrawable(mDark ? 0xB3000000 : Color.WHITE);
    }

    public Drawable getRoundBackground(int overlayType, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mDark ? 0x33FFFFFF : 0x0D000000);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThemeStyle)) {
            return false;
        }
        ThemeStyle t = (ThemeStyle) o;
        return mMode == t.mMode && mDark == t.mDark && mLetterboxed == t.mLetterboxed && mTopOverlapped == t.mTopOverlapped
                && mSwitchOverlapped == t.mSwitchOverlapped && mShutterOverlapped == t.mShutterOverlapped;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMode, mDark, mLetterboxed, mTopOverlapped, mSwitchOverlapped, mShutterOverlapped);
    }
}
