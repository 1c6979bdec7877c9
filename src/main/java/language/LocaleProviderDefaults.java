package language;

import java.util.Locale;

/**
 * The default locale rule: the system language when the provider follows it, otherwise English.
 */
public final class LocaleProviderDefaults {

    private LocaleProviderDefaults() {
    }

    public static Locale getLocale(LanguageManager.LocaleProvider provider) {
        return provider.isFollowSystemLanguage() ? LanguageManager.getSystemLocale() : new Locale("en", "");
    }
}
