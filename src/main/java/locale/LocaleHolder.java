package locale;

import java.util.Locale;

/**
 * The app's current and system locales, read at start.
 */
public final class LocaleHolder {
    public static Locale currentLocale;
    public static Locale systemLocale;

    private LocaleHolder() {
    }
}
