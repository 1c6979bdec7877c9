package theme;

import android.view.View;

/**
 * Styles one tagged view for a theme.
 */
public interface TagExplainer {
    void explainTag(ThemeStyle style, Object tag, View view);
}
