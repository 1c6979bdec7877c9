package theme;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the theme of a bottom panel and applies a theme to tagged views.
 */
public final class BottomModeHelper {

    private BottomModeHelper() {
    }

    /**
     * Theme for a screen with the resize mode (0 full, 1 16:9, 2 4:3, 3 1:1): the panel lies over
     * the picture only on a camera screen in full or 16:9.
     */
    public static ThemeStyle createTheme(int resizeMode, boolean camera) {
        ThemeStyle style = new ThemeStyle(camera && resizeMode <= 1);
        style.setMode(resizeMode);
        return style;
    }

    /** Theme for the save screen: a landscape picture leaves room under it for the panel. */
    public static ThemeStyle getBottomMode(boolean landscape, int resizeMode) {
        return createTheme(resizeMode, !landscape);
    }

    /** Calls the explainer for each view under root (itself included) that has a tag. */
    public static void applyTheme(View root, ThemeStyle style, TagExplainer explainer) {
        if (root == null || style == null) {
            return;
        }
        Object tag = root.getTag();
        if (tag != null) {
            explainer.explainTag(style, tag, root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), style, explainer);
            }
        }
    }
}
