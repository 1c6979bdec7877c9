/*
 * Launch screen that holds entry to the app until storage or media permissions are granted, runs
 * startup work, and then forwards the user. Control goes from bindView to the permission check,
 * then through the permission callbacks or onActivityResult to executeAfterPermissionSucceed. That
 * method either starts an InitThread or posts a DataReadyTask on the main handler. InitThread
 * prepares the attribute cache folder and the AI models off the main thread, then posts the task
 * so the screen stays up for at least INTERVAL_TIME. The task ends in executeAfterDataSucceed,
 * which reopens a redirected target activity or opens the camera or main screen.
 */
package com.prisario.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import app.settings.AppSettings;
import helper.ActivityNavigator;
import helper.DialogBuilderFactory;

import app.beauty.FaceUnityHelper;

import com.prisario.camera.activity.base.App;
import com.prisario.camera.activity.base.BaseActivity;
import com.lb.library.AndroidUtil;
import com.lb.library.AppState;
import com.lb.library.ListUtil;
import com.lb.library.DebugConfig;
import com.lb.library.IntentUtil;
import com.lb.library.MainHandler;
import com.lb.library.WindowUtil;
import com.lb.library.dialog.CommenMaterialDialog;
import com.lb.library.permission.PermissionHelper;
import com.lb.library.permission.PermissionRequest;
import com.lb.library.permission.PermissionSettingsDialog;

import bootstrap.AppBootstrap;

import java.io.File;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

import attribute.AttributeManager;

public class WelcomeActivity extends BaseActivity {
    private static final int REQUEST_CODE_FOR_STORAGE = 1;
    /**
     * Runtime permissions needed before leaving this screen, chosen once per SDK level when the
     * class loads. From API 33 they are media images, video and media location; on API 30 to 32,
     * storage read/write plus media location; below that, storage read/write only.
     */
    public static String[] PERMISSIONS;
    /**
     * Minimum time in milliseconds the welcome screen stays up, used both by the InitThread path
     * and by the direct delayed post when the models are already loaded.
     */
    private static final int INTERVAL_TIME = 1500;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.ACCESS_MEDIA_LOCATION
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PERMISSIONS = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_MEDIA_LOCATION};
        } else {
            PERMISSIONS = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * Final step, run on the main thread by DataReadyTask. It marks AppState initialized and then
     * chooses the destination: an activity named in the intent by a BaseActivity redirect, or the
     * default entry screen.
     */
    private void executeAfterDataSucceed() {
        if (DebugConfig.debug) {
            Log.e("WelcomeActivity", "executeAfterDataSucceed");
        }
        AppState.getInstance().setInitialized(true);

        // Extras from the launching intent, such as the target class name set by BaseActivity, are
        // read from this copy.
        Intent intent = IntentUtil.copy(getIntent());

        String targetClsName = intent.getStringExtra(BaseActivity.KEY_TARGET_CLASS_NAME);
        // Only names of BaseActivity subclasses other than this class are accepted; a null extra
        // or an unknown name falls through to the default entry screen.
        if (targetClsName != null && isBaseActivityClass(targetClsName)) {
            intent.setClassName(this, targetClsName);
            // Clears the read, write, persistable and prefix URI grant flags so the re-targeted
            // launch does not pass on grants carried by the copied intent.
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            startActivity(intent);
            AndroidUtil.end(this);
        } else {
            // Writes the decor view width into App.screenWidth, overwriting any value App measured
            // in the background.
            App.screenWidth = getWindow().getDecorView().getWidth();
            // The runnable releases FaceUnity, clears the EDIT_LOCATION and continuous_shooting
            // settings, then opens the camera if the setting asks for it and the main screen
            // otherwise, marked as a first entry.
            ActivityNavigator.enter(this, () -> {
                FaceUnityHelper.getInstance().release();
                AppSettings.getInstance().putString("EDIT_LOCATION", null);
                AppSettings.getInstance().remove("continuous_shooting");
                Intent mainIntent;
                if (AppSettings.getInstance().isEnterCamera()) {
                    mainIntent = new Intent(WelcomeActivity.this, ActivityFuCamera.class);
                } else {
                    mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                }
                mainIntent.putExtra(ActivityFuCamera.IS_FIRST_ENTER_KEY, true);
                startActivity(mainIntent);
                AndroidUtil.end(WelcomeActivity.this);
            });
        }
    }

    /**
     * Loads the class with the initialize argument false, so no static initializer runs just for
     * this type check. Excluding WelcomeActivity keeps it from starting itself again; a missing
     * class or a linkage failure gives false.
     */
    private boolean isBaseActivityClass(String className) {
        try {
            Class<?> cls = Class.forName(className, false, getClassLoader());
            return BaseActivity.class.isAssignableFrom(cls) && cls != WelcomeActivity.class;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * Runs once all permissions are held. On a first launch, when AppState is not initialized, it
     * runs the first-launch hook, starts AppBootstrap and does the background init. Later launches
     * rerun the background init only if the AI models are not loaded; otherwise they just wait
     * INTERVAL_TIME on the main handler before forwarding.
     */
    private void executeAfterPermissionSucceed() {
        if (DebugConfig.debug) {
            Log.e("WelcomeActivity", "executeAfterPermissionSucceed");
        }
        if (!AppState.getInstance().isInitialized()) {
            // First launch
            ActivityNavigator.onFirstLaunch(getApplicationContext());
            // Set before the thread starts, so a relaunch while init is still running takes the
            // else branch.
            AppState.getInstance().setInitialized(true);
            AppBootstrap.getInstance().start();

            // Initialize non-UI components in background thread
            Thread thread = new InitThread(getApplicationContext(), new DataReadyTask(WelcomeActivity.this));
            thread.start();
        } else {
            // Subsequent launches - check if initialization is complete
            if (!FaceUnityHelper.getInstance().isAiModelsLoaded()) {
                new InitThread(getApplicationContext(), new DataReadyTask(WelcomeActivity.this)).start();
            } else {
                MainHandler.getInstance().postDelayed(new DataReadyTask(WelcomeActivity.this), INTERVAL_TIME);
            }
        }
    }

    /**
     * Entry point from bindView. If every permission in PERMISSIONS is already held it goes
     * straight on; otherwise it requests them under REQUEST_CODE_FOR_STORAGE, and the answer comes
     * back through onPermissionsGranted or onPermissionsDenied.
     */
    private void executeAfterPrivacyPolicySucceed() {
        if (DebugConfig.debug) {
            Log.e("WelcomeActivity", "executeAfterPrivacyPolicySucceed");
        }
        String[] perms = PERMISSIONS;

        if (PermissionHelper.hasPermissions(this, perms)) {
            executeAfterPermissionSucceed();
        } else {
            // Request for permissions for the first time
            CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
            // On API 33 and above the rationale dialog uses the media-specific message; below that
            // the builder keeps its default text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                builder.message = getString(R.string.permission_storage_ask_sdk33);
            }
            PermissionHelper.requestPermissions(new PermissionRequest.Builder(this, REQUEST_CODE_FOR_STORAGE, perms).setDialogBuilder(builder).build());
        }
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isFirstActivity() {
        // Marks this as the entry screen, so BaseActivity.interceptBeforeSetContentView never
        // redirects it to itself.
        return true;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Starts the permission and initialization chain once the view is bound.
        executeAfterPrivacyPolicySucceed();
    }

    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        // A launch that is not the task root after startup has completed is dropped: the activity
        // ends, and returning true stops the rest of creation.
        if (!isTaskRoot() && AppState.getInstance().isInitialized()) {
            // Already initialized and not the task root, so quit this activity
            AndroidUtil.end(this);
            return true;
        }
        WindowUtil.prepare(this);
        // The base version attaches the language and, because isFirstActivity is true, returns
        // false without redirecting.
        return super.interceptBeforeSetContentView(savedInstanceState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for REQUEST_CODE_FOR_STORAGE, the code also given to the settings dialog in
        // onPermissionsDenied, triggers a recheck. If every permission is held, startup continues;
        // if any is missing, this activity finishes.
        switch (requestCode) {
            case REQUEST_CODE_FOR_STORAGE:
                if (PermissionHelper.hasPermissions(this, PERMISSIONS)) {
                    executeAfterPermissionSucceed();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows a settings dialog that carries the same request code, so its result reaches
        // onActivityResult; on API 33 and above the message adds a second line asking again.
        CommenMaterialDialog.Builder materialDialogBuilder = DialogBuilderFactory.createBuilder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            materialDialogBuilder.message = getString(R.string.permission_storage_ask_sdk33) + "\n" + getString(R.string.permission_storage_ask_again_sdk33);
        }

        // Show a dialog when denied
        new PermissionSettingsDialog.Builder(this)
                .setDialogBuilder(materialDialogBuilder)
                .setRequestCode(requestCode)
                .build()
                .show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues only when every permission in PERMISSIONS is held, not just those in perms. A
        // grant list of any other size that still fails the check does nothing here.
        if (PermissionHelper.hasPermissions(this, PERMISSIONS)) {
            executeAfterPermissionSucceed();
        } else if (ListUtil.size(perms) == PERMISSIONS.length) {
            // All requested permissions have been granted, but permissions of one group are disallowed
            onPermissionsDenied(requestCode, perms);
        }
    }


    /**
     * Main-thread callback that calls executeAfterDataSucceed unless the activity was destroyed
     * during the delay.
     */
    private static final class DataReadyTask implements Runnable {
        private final WelcomeActivity activity;

        private DataReadyTask(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity != null && !activity.isDestroyed()) {
                activity.executeAfterDataSucceed();
            }
        }
    }

    /**
     * Background initializer that prepares the attribute cache, configures the AI models and then
     * posts the callback on the main handler.
     */
    private static final class InitThread extends Thread {
        private final Context context;
        private final DataReadyTask callback;

        public InitThread(Context context,
                          DataReadyTask callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void run() {
            long startupTimeInMilliseconds = SystemClock.elapsedRealtime();

            File cacheDirectory = context.getCacheDir();
            //noinspection ConstantConditions
            if (cacheDirectory == null) {
                // Falls back to the files directory when no cache directory is returned; the
                // attribute folder is created under whichever directory is used.
                cacheDirectory = context.getFilesDir();
            }
            String picAttributePath = cacheDirectory.getPath() + File.separator + "attribute";
            File folder = new File(picAttributePath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            AttributeManager.getInstance().setCacheDir(picAttributePath);
            FaceUnityHelper.getInstance().configureAiModels();
            // Keep the welcome screen for at least INTERVAL_TIME in total
            long sliceTimeInMilliseconds = SystemClock.elapsedRealtime() - startupTimeInMilliseconds;
            // Remaining wait, clamped at zero. If init takes 400 ms, the delay is 1500 - 400 =
            // 1100 ms; if it takes 2000 ms, max(0, -500) = 0 and the callback is posted at once.
            long neededTimeInMilliseconds = Math.max(0, INTERVAL_TIME - sliceTimeInMilliseconds);

            MainHandler.getInstance().postDelayed(callback, neededTimeInMilliseconds);
        }
    }
}
