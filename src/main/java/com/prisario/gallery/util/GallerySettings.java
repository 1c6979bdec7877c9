/*
 * Reads the gallery's display switches from a private preferences file named gallery_settings;
 * both switches are true when never stored.
 */
package com.prisario.gallery.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lb.library.AppHolder;

/**
 * The gallery's display preferences.
 */
public class GallerySettings {
    private static final GallerySettings INSTANCE = new GallerySettings();

    public static GallerySettings getInstance() {
        return INSTANCE;
    }

    public boolean isShowDate() {
        return prefs().getBoolean("show_date", true);
    }

    public boolean isShowAddress() {
        return prefs().getBoolean("show_address", true);
    }

    /**
     * Looks the preferences up through the application context on each call, so that context must
     * be set before either getter runs.
     */
    private static SharedPreferences prefs() {
        return AppHolder.getInstance().getContext().getSharedPreferences("gallery_settings", Context.MODE_PRIVATE);
    }
}
