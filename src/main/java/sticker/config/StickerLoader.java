package sticker.config;

import android.app.Activity;

import com.prisario.photoeditor.model.download.DownloadDialog;

import app.config.ConfigCallback;
import app.config.ConfigTask;
import app.config.TaskQueue;

/**
 * Sticker load entry.
 */
public abstract class StickerLoader {

    /**
     * Static, so the download dialog is shown at most once per process, across all pages.
     */
    private static boolean prefetchAllowed = true;

    /**
     * Cancel the sticker requests made for this page.
     *
     * @param activity page host
     */
    public static void cancelLoading(Activity activity) {
        // The tag must match the one set in loadStickers. Both are built from the activity
        // hashCode.
        TaskQueue.getInstance().cancel("Sticker:" + activity.hashCode());
    }

    /**
     * Start a sticker request.
     *
     * @param activity page host
     * @param screen screen filter, -1 for all
     * @param listener sticker consumer
     */
    public static void loadStickers(final Activity activity, final int screen, final ConfigCallback listener) {
        ConfigTask.ConfigRequestBuilder builder = new ConfigTask.ConfigRequestBuilder().setConfigLoader(new StickerListLoader(screen)).setVersionLoader(new StickerVersionLoader()).setVersionComparator(new StickerVersionPolicy()).setFilter(new StickerAppVersionFilter()).setCallback(result -> {
            // Only an updated config starts the model download. The listener gets every result
            // either way.
            if (result.isUpdated()) {
                downloadStickerModels(activity);
            }
            listener.onResult(result);
        }).setTag("Sticker:" + activity.hashCode());
        TaskQueue.getInstance().submit(builder.build());
    }

    /**
     * Runs the download step once, while the page is still alive.
     *
     * @param activity page host
     */
    private static void downloadStickerModels(Activity activity) {
        // A destroyed or finishing page cannot host the dialog. The flag stays true then, so a
        // later live page can still show it.
        if (prefetchAllowed && !activity.isDestroyed() && !activity.isFinishing()) {
            prefetchAllowed = false;
            DownloadDialog.show(activity);
        }
    }
}
