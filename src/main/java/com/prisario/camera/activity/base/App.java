/*
 * Application class that sets up process-wide services before any activity runs. attachBaseContext
 * installs the context hook. onCreate then sets debug flags, crash handling, configuration,
 * components and language, and finally measures the screen and runs the loaders on a background
 * executor. The static screen sizes are shared with activities such as WelcomeActivity.
 */
package com.prisario.camera.activity.base;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import app.settings.AppSettings;

import com.prisario.base.activity.BApplication;
import com.prisario.gallery.util.GalleryLoader;
import com.lb.library.AndroidUtil;
import com.lb.library.AppState;
import com.lb.library.CrashHandler;
import com.lb.library.ScreenUtil;
import com.lb.library.DebugConfig;

import config.ConfigManager;

import language.LanguageManager;

import loader.StartupLoader;

import photoeditor.resource.PhotoEditorInitializer;

import executor.BackgroundExecutor;

import app.beauty.FaceUnityHelper;

import boot.ContextInstaller;

import callback.AppCallback;

import component.AppListener;
import component.AppProvider;

import data.AppDataInitializer;

import locale.LocaleHolder;

import module.ComponentRegistry;

import options.AppOptions;

import setup.AppSetup;

public class App extends BApplication {
    /**
     * Screen size in pixels; stays 1 until measureScreenAsync finishes, so early readers see 1
     * rather than zero.
     */
    public static int screenWidth = 1;
    public static int screenHeight = 1;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Any exception while installing the context ends the process with exit code 0.
            ContextInstaller.install(this);
        } catch (Exception e) {
            System.exit(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to LanguageManager so its language handling sees them.
        LanguageManager.onConfigurationChanged(this, newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        DebugConfig.debug = false;
        AppState.getInstance().setDebug(DebugConfig.debug);
        AppState.getInstance().register(new AppCallback());
        AppDataInitializer.init();
        if (!DebugConfig.debug) {
            CrashHandler.getInstance().init(this);
        }

        AndroidUtil.init(this, -1040034875);

        ConfigManager.getInstance().setConfig(new AppOptions(), true);

        ComponentRegistry.getInstance()
                .setProvider(new AppProvider())
                .setListener(new AppListener());

        AppSetup.init(this);
        PhotoEditorInitializer.initialize(this);

        // The locale provider is set before the two LanguageManager reads below, which fill
        // LocaleHolder with the current and system locales.
        LanguageManager.setLocaleProvider(new AppLocaleProvider());

        LocaleHolder.currentLocale = LanguageManager.getCurrentLocale(true);
        LocaleHolder.systemLocale = LanguageManager.getSystemLocale();

        FaceUnityHelper.getInstance().registerRender();
        measureScreenAsync();
    }

    private void measureScreenAsync() {
        // Screen measurement, StartupLoader and GalleryLoader run on the background executor so
        // onCreate does not wait for them; the screen fields are written from that thread.
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics displayMetrics = ScreenUtil.getDisplayMetrics(App.this, true);
                App.screenWidth = displayMetrics.widthPixels;
                App.screenHeight = displayMetrics.heightPixels;
                StartupLoader.load(getApplicationContext());

                GalleryLoader.load();
            }
        });
    }

    /**
     * Reads the follow-system-language setting from AppSettings; AppLocaleProvider delegates to
     * this method.
     */
    public static boolean isFollowSystemLanguage() {
        return AppSettings.getInstance().isFollowSystemLanguage();
    }
}
