package com.prisario.camera.activity.base;

import java.util.Locale;

import language.LanguageManager;
import language.LocaleProviderDefaults;

/**
 * Supplies LanguageManager with the locale and with the follow-system-language setting from AppSettings.
 */
public final class AppLocaleProvider implements LanguageManager.LocaleProvider {
    @Override
    public Locale getLocale() {
        return LocaleProviderDefaults.getLocale(this);
    }

    @Override
    public final boolean isFollowSystemLanguage() {
        return App.isFollowSystemLanguage();
    }
}
