/*
 * Wraps an array of locales in an Android LocaleList through a static factory.
 */
package com.prisario.camera.activity;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtil {
    public static LocaleList create(Locale[] locales) {
        return new LocaleList(locales);
    }
}
