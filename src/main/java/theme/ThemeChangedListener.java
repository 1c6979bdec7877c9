/*
 * Callback that receives a Theme; ThemeManager keeps instances of it in a list.
 */
package theme;

public interface ThemeChangedListener {
    void onThemeChanged(Theme theme);
}
