/*
 * Entry activity for edit requests from other apps. Off the main thread, the incoming Intent is
 * resolved to a file path, and the path is matched to a gallery ImageEntity or built into a new
 * one. On the result, an image is handed to FUEditActivity, a failure shows a toast, and
 * AndroidUtil.end is called in each case. mRequestIntent holds the latest intent, so an earlier
 * request's result is ignored once onNewIntent has replaced it.
 */
package com.prisario.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.lb.library.WindowUtil;
import com.lb.library.AndroidUtil;
import com.lb.library.AppState;
import com.lb.library.DebugConfig;
import com.lb.library.FileUtil;
import com.lb.library.ToastUtil;

import helper.ActivityNavigator;

import gallery.GalleryManager;

import intentfile.IntentFileParser;

import media.EntityInfoLoader;

import mime.MimeTypeUtil;

import java.io.File;

import photo.cameraselfie.sweet.camera.R;

public class EditIntentActivity extends BaseActivity {
    public static final String TAG = "EditIntentActivity";
    private Intent mRequestIntent;

    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        // First-launch setup runs only when AppState reports the app as not yet initialized, and
        // the flag is then set, so the setup runs just once.
        if (!AppState.getInstance().isInitialized()) {
            ActivityNavigator.onFirstLaunch(getApplicationContext());
            AppState.getInstance().setInitialized(true);
        }
        WindowUtil.prepare(this);
        return super.interceptBeforeSetContentView(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        loadData(mRequestIntent = getIntent());
    }

    @Override
    protected boolean isFirstActivity() {
        return true;
    }

    @Override
    protected Object loadDataInBackgroundThread(Object request) {
        // Resolves the intent's file in place (no copy), using the parser's default directory.
        IntentFileParser.Options options = new IntentFileParser.Options()
                .setDirectory(IntentFileParser.defaultDirectory())
                .setCopy(false);
        IntentFileParser.Result result =
                IntentFileParser.parse(getApplicationContext(), (Intent) request, options);
        if (result.isSuccess()) {
            ImageEntity entity = GalleryManager.getInstance().findImageByPath(result.getPath());
            // When the gallery has no entry for the path, an entity is built from the file itself,
            // with type 3 for a video mime type and 1 otherwise.
            if (entity == null) {
                entity = new ImageEntity();
                entity.setPath(result.getPath());
                entity.setType(result.getMimeType().startsWith("video") ? 3 : 1);
                File file = new File(result.getPath());
                entity.setName(FileUtil.getFileName(result.getPath(), true));
                entity.setMimeType(MimeTypeUtil.fromExtension(FileUtil.getExtension(result.getPath())));
                entity.setDateModified(file.lastModified());
                entity.setSize(file.length());
                EntityInfoLoader.load(entity);
            }
            return entity;
        }
        return null;
    }

    @Override
    protected void onDataLoaded(Object request, Object object) {
        // Identity check: a result whose request is no longer mRequestIntent belongs to an intent
        // superseded by onNewIntent and is dropped.
        if (mRequestIntent == request) {
            ImageEntity entity = (ImageEntity) object;
            if (DebugConfig.debug) {
                Log.e(TAG, "onDataLoaded result:" + entity);
            }
            if (entity != null) {
                // Type 3 (video) is not opened in the editor, but the activity still ends below.
                if (entity.getType() != 3) {
                    FUEditActivity.start(this, entity);
                }
            } else {
                ToastUtil.show(this, R.string.open_failed);
            }
            // Called after success, video and failure alike.
            AndroidUtil.end(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mRequestIntent = intent;
        loadData(mRequestIntent);
    }
}
