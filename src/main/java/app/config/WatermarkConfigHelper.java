/*
 * Starts an asynchronous watermark configuration check for an activity and offers a download
 * dialog when the result reports an update. load builds a request from the XML and JSON loaders,
 * the update policy and the version filter. It tags the request with the activity's hash code and
 * submits it to the shared task queue, and cancelLoad rebuilds that same tag to cancel it.
 */
package app.config;

import android.app.Activity;
import android.util.Log;

import com.prisario.photoeditor.model.download.DownloadDialog;

import com.lb.library.DebugConfig;


public abstract class WatermarkConfigHelper {

    /**
     * Cleared the first time the dialog is shown and never set back, so the dialog appears at most
     * once while this class stays loaded.
     */
    private static boolean dialogPending = true;

    /**
     * 检查配置文件是否需要更新
     */
    public static void load(Activity activity, ConfigCallback callback) {
        // 每次都检查更新
        ConfigTask.ConfigRequestBuilder builder = new ConfigTask.ConfigRequestBuilder()
                .setConfigLoader(new WatermarkXmlLoader())
                .setVersionLoader(new WatermarkJsonLoader())
                .setVersionComparator(new WatermarkUpdatePolicy())
                .setFilter(new WatermarkVersionFilter())
                .setCallback(configResponse -> {
                    if (configResponse.isUpdated()) {
                        showUpdateDialog(activity);
                    }
                    // The caller's callback runs after the dialog decision, whether or not an
                    // update was found.
                    callback.onResult(configResponse);
                })
                .setTag("WaterMark:" + activity.hashCode());
        TaskQueue.getInstance().submit(builder.build());
    }

    private static void showUpdateDialog(Activity activity) {
        if (DebugConfig.DEBUG) {
            Log.e("WatermarkConfigHelper", "showUpdateDialog :" + dialogPending);
        }
        if (dialogPending && !activity.isDestroyed() && !activity.isFinishing()) {
            dialogPending = false;
            DownloadDialog.show(activity);
        }
    }

    public static void cancelLoad(Activity activity) {
        TaskQueue.getInstance().cancel("WaterMark:" + activity.hashCode());
    }

}
