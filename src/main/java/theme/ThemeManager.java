/*
 * A single shared instance, built when the class loads, hands out one final ColorTheme created
 * from two fixed colours. It also keeps a list of theme listeners that callers of getInstance add
 * and remove.
 */
package theme;

import java.util.ArrayList;
import java.util.List;

import themes.ColorTheme;

/**
 * Holds the current colour theme and tells listeners when it changes.
 */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();
    private final List<ThemeChangedListener> listeners = new ArrayList<>();
    private final Theme currentTheme = new ColorTheme(0xFFFFFFFF, 0xFFE8E8E8);

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public Theme getCurrentTheme() {
        return currentTheme;
    }

    public void addThemeListener(ThemeChangedListener listener) {
        // contains uses equals, so adding the same listener twice keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeThemeListener(ThemeChangedListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }
}
