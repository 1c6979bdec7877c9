package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.lb.library.AppHolder;

/**
 * The app's one settings store.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppHolder.getInstance().getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
