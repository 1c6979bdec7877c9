/*
 * An immutable Theme holding two colour ints, a background and a divider, set once in the
 * constructor and returned unchanged by the getters.
 */
package themes;

import theme.Theme;

/**
 * A theme given by plain colours.
 */
public class ColorTheme implements Theme {
    private final int backgroundColor;
    private final int dividerColor;

    public ColorTheme(int backgroundColor, int dividerColor) {
        this.backgroundColor = backgroundColor;
        this.dividerColor = dividerColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }
}
