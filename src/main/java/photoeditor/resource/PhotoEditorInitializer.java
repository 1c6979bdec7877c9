/*
 * Configures and starts the photo editor at startup, wiring this package's init callback, gallery
 * source, toolbar layout, resource paths, loading indicator and lazy menu provider into one
 * EditorConfigBuilder.
 */
package photoeditor.resource;

import android.content.Context;

import config.EditorConfigBuilder;
import app.settings.DebugFlags;

import com.prisario.photoeditor.manager.EditorLauncher;

public abstract class PhotoEditorInitializer {
    public static void initialize(Context context) {
        EditorLauncher.enabled = true;
        // One debug flag drives both debug mode and logging, and resource paths are rooted at the
        // cameraselfiear directory.
        EditorLauncher.init(context, new EditorConfigBuilder().setInitListener(new EditorInitCallback()).setGalleryDataSource(new GalleryPhotoProvider()).setDebugMode(DebugFlags.debugEnabled).setLogEnabled(DebugFlags.debugEnabled).setToolbarConfig(new ToolbarConfig()).setResourceProvider(new EditorResourceUrls("cameraselfiear")).setLoadingIndicator(new LoadingAnimator()).setMenuProvider(new LazyMenuProvider(context)));
    }
}
