/*
 * Common base for the app's activities that applies the chosen language to each activity's context
 * and configuration. Before the content view is set, it sends any non-entry activity to
 * WelcomeActivity if startup init, the AI models or storage permissions are missing. The redirect
 * carries the original intent plus the target class name, which WelcomeActivity uses to reopen the
 * activity afterwards. Subclasses use overridable flags to opt into event bus registration, dark
 * status bar text and skipping the language refresh. Permission results go through
 * PermissionHelper to the callback methods.
 */
package com.prisario.camera.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.prisario.base.activity.BActivity;
import com.prisario.camera.activity.WelcomeActivity;
import com.lb.library.AppState;
import com.lb.library.IntentUtil;
import com.lb.library.StatusBarUtil;
import com.lb.library.permission.PermissionHelper;

import java.util.List;

import app.beauty.FaceUnityHelper;

import helper.ActivityNavigator;

import event.EventBus;

import language.LanguageManager;

public abstract class BaseActivity extends BActivity implements PermissionHelper.PermissionCallbacks {
    /**
     * Intent extra key holding the class name of the activity to reopen once WelcomeActivity
     * completes startup.
     */
    public final static String KEY_TARGET_CLASS_NAME = "KEY_TARGET_CLASS_NAME";


    /**
     * Permissions checked by the redirect below API 33; from 33 up STORAGE_PERMISSIONS_34 is
     * checked. Neither set includes ACCESS_MEDIA_LOCATION, which WelcomeActivity also requests.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE_PERMISSIONS_34 = new String[]{
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO
    };

    /**
     * The context exactly as passed in, before LanguageManager wraps it.
     */
    protected Context mBaseContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        mBaseContext = newBase;
        super.attachBaseContext(LanguageManager.wrapContext(newBase));
    }

    public void showDescription(String description) {
    }

    /**
     * Acts on API 26 and above only. The light-navigation-bar flag is set when
     * isNavigationBarInverse is true and cleared otherwise, and other visibility bits are kept by
     * the read-modify-write.
     */
    public void changeNavigationBarColor(int navigationBarColor, boolean isNavigationBarInverse) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(navigationBarColor);
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();

            if (isNavigationBarInverse) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    protected boolean isBlackStatusText() {
        return false;
    }

    protected boolean isBusNeeded() {
        return false;
    }

    protected boolean isCameraActivity() {
        return false;
    }


    /**
     * Returns true after redirecting and finishing this activity, so the caller stops; false lets
     * creation continue.
     */
    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        // set language first
        LanguageManager.attach(this, savedInstanceState);
        ActivityNavigator.handleIntent(getIntent());

        if (!isFirstActivity()) {
            // App initialization and loaded AI models are both required. For example, an activity
            // opened while AppState is not initialized is redirected even if every permission is
            // held.
            boolean hasStream = AppState.getInstance().isInitialized() && FaceUnityHelper.getInstance().isAiModelsLoaded();
            if (!hasStream || !PermissionHelper.hasPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? STORAGE_PERMISSIONS_34 : STORAGE_PERMISSIONS)) {
                // Jump into welcome activity to finish initialization and permission checks
                Intent intent = IntentUtil.copy(getIntent());
                intent.setClass(this, WelcomeActivity.class);

                // Add necessary info of current activity
                intent.putExtra(KEY_TARGET_CLASS_NAME, getClass().getName());
                // setFlags replaces any flags copied from the original intent with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Start WelcomeActivity then
                startActivity(intent);
                finish();
                return true;
            }
        }
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Hands super the language-adjusted configuration instead of the raw one.
        newConfig = LanguageManager.updateConfiguration(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onContentViewReady() {
        super.onContentViewReady();
        // Registration here is undone in onDestroy under the same flag, so isBusNeeded has to
        // return the same value for the whole lifetime.
        if (isBusNeeded()) {
            EventBus.getInstance().register(this);
        }
        if (isBlackStatusText()) {
            StatusBarUtil.setStatusBarLightMode(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        if (isBusNeeded()) {
            EventBus.getInstance().unregister(this);
        }
        LanguageManager.detach(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Intents delivered to an existing instance get the same handling as the launch intent
        // does in interceptBeforeSetContentView.
        ActivityNavigator.handleIntent(intent);
        super.onNewIntent(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity; the empty versions below are overridden where
        // needed, as in WelcomeActivity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera activities skip the language refresh on resume.
        if (!isCameraActivity()) {
            LanguageManager.refresh(this);
        }
    }
}
