package language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Applies the app's chosen locale (from the LocaleProvider) to activities and their contexts.
 * Locale.setDefault is never changed, so the system locale stays readable.
 */
public final class LanguageManager {

    /**
     * Supplies the locale the app shows. isFollowSystemLanguage tells whether the app follows the
     * system language.
     */
    public interface LocaleProvider {
        Locale getLocale();

        boolean isFollowSystemLanguage();
    }

    private static LocaleProvider sProvider;
    private static Locale sCurrentLocale;
    /** The locale each open activity was set up in (activities may share one Resources config). */
    private static final Map<Activity, Locale> sShown = new WeakHashMap<>();

    private LanguageManager() {
    }

    public static void setLocaleProvider(LocaleProvider provider) {
        sProvider = provider;
        sCurrentLocale = null;
    }

    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The locale to show; with reload it is asked from the provider again. */
    public static Locale getCurrentLocale(boolean reload) {
        if (reload || sCurrentLocale == null) {
            sCurrentLocale = sProvider != null ? sProvider.getLocale() : getSystemLocale();
        }
        return sCurrentLocale;
    }

    public static Context wrapContext(Context base) {
        Locale locale = getCurrentLocale(false);
        Configuration config = base.getResources().getConfiguration();
        if (locale.equals(config.getLocales().get(0))) {
            return base;
        }
        Configuration newConfig = new Configuration(config);
        newConfig.setLocale(locale);
        return base.createConfigurationContext(newConfig);
    }

    /** Sets the current locale into the activity's resources. */
    public static void attach(Activity activity, Bundle savedInstanceState) {
        Resources res = activity.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(getCurrentLocale(false));
        res.updateConfiguration(config, res.getDisplayMetrics());
        sShown.put(activity, getCurrentLocale(false));
    }

    public static void detach(Activity activity) {
        sShown.remove(activity);
    }

    public static Configuration updateConfiguration(Activity activity, Configuration newConfig) {
        newConfig.setLocale(getCurrentLocale(false));
        return newConfig;
    }

    /** Reads the chosen locale again; an activity that shows another one is recreated. */
    public static void refresh(Activity activity) {
        Locale locale = getCurrentLocale(true);
        Locale shown = sShown.get(activity);
        if (!locale.equals(shown != null ? shown : activity.getResources().getConfiguration().getLocales().get(0))) {
            activity.recreate();
        }
    }

    /** The system configuration changed: the app's resources keep the chosen locale. */
    public static void onConfigurationChanged(Context context, Configuration newConfig) {
        Locale locale = getCurrentLocale(true);
        Resources res = context.getResources();
        if (!locale.equals(res.getConfiguration().getLocales().get(0))) {
            Configuration config = new Configuration(newConfig);
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
