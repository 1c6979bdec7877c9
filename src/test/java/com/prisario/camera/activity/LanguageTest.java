/*
 * Runs the app under a French locale and checks that the language row on the settings screen
 * switches it to English. A home screen stopped during the switch is recreated in English when it
 * comes back, and the choice holds when a new locale provider reads it on the next start. The test
 * then flips back to French and checks that the app wall's listener list ends at its starting size
 * once every screen is closed. setUp installs the locale provider after AppFlow.ready.
 */
package com.prisario.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;

import com.prisario.camera.activity.base.AppLocaleProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import language.LanguageManager;
import photo.cameraselfie.sweet.camera.AppFlow;
import photo.cameraselfie.sweet.camera.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class LanguageTest {

    @Before
    public void setUp() {
        AppFlow.ready();
        LanguageManager.setLocaleProvider(new AppLocaleProvider());
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    /**
     * Reads the first locale of the activity's own configuration, so it reflects the language that
     * screen was actually built with, not a system default.
     */
    private static String language(Activity a) {
        return a.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void choosingEnglishRestartsTheScreensInItAndIsKept() throws Exception {
        // The app wall's private listener list is read by reflection and its size noted before any
        // screen opens, so the final check compares against the count from before this test.
        java.util.List<?> listeners = AppFlow.field(com.prisario.appwall.AppWallManager.getInstance(), "listeners");
        int appWallListeners = listeners.size();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = home.get();
        assertEquals("fr", language(before));
        // Home is paused and stopped before settings opens, so it sees the language change only
        // when it is restarted.
        home.pause().stop();
        Activity settings = AppFlow.open(FUSettingsActivity.class);
        SettingsScreenTest.waitForRows(settings);
        settings.findViewById(R.id.setting_item_language).performClick();
        assertEquals("en", language(settings));
        // The rows are awaited again because the screen may reload them after the language change.
        SettingsScreenTest.waitForRows(settings);
        settings.onBackPressed();

        home.restart().resume();
        AppFlow.settle(1);
        // A different instance proves the home screen was recreated rather than resumed with its
        // French resources.
        assertNotSame(before, home.get());
        assertEquals("en", language(home.get()));
        home.pause().stop().destroy();

        // next start: the app reads the kept choice
        LanguageManager.setLocaleProvider(new AppLocaleProvider());
        assertEquals("en", language(AppFlow.open(MainActivity.class)));
        settings = AppFlow.open(FUSettingsActivity.class);
        SettingsScreenTest.waitForRows(settings);
        // Clicking the same row a second time switches back to French, and the settings screen
        // shows it at once.
        settings.findViewById(R.id.setting_item_language).performClick();
        assertEquals("fr", language(settings));
        // the closed settings screens, reloaded or not, leave no listener on the app wall
        AppFlow.closeAll();
        assertEquals(appWallListeners, listeners.size());
    }
}
