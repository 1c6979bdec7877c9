package storage;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.io.File;

import app.settings.AppSettings;

import com.lb.library.AppHolder;

/**
 * Storage roots and the folder photos are saved in.
 */
public final class StorageHelper {
    /** Root of the primary shared storage, e.g. "/storage/emulated/0". */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /** Root of a removable SD card, or "" when none is mounted. */
    public static String sdcardPath = findSdcardPath();

    private StorageHelper() {
    }

    /** The save folder: the chosen folder, or the card's camera folder when saving to the card. */
    public static String getSavePath() {
        if (AppSettings.getInstance().isStorageOnSdcard() && !TextUtils.isEmpty(sdcardPath)) {
            return new File(sdcardPath, Environment.DIRECTORY_DCIM + "/Camera").getAbsolutePath();
        }
        return AppSettings.getInstance().getStoragePath();
    }

    /** Looks for the card again, e.g. after a mount event. */
    public static void refresh() {
        sdcardPath = findSdcardPath();
    }

    /** True when the tree uri is the root of the SD card (e.g. ".../tree/1A2B-3C4D%3A"). */
    public static boolean isSdcardRoot(Uri treeUri) {
        if (treeUri == null || TextUtils.isEmpty(sdcardPath)) {
            return false;
        }
        String docId = DocumentsContract.getTreeDocumentId(treeUri);
        int colon = docId.indexOf(':');
        if (colon <= 0 || colon != docId.length() - 1) {
            return false;
        }
        String volume = docId.substring(0, colon);
        return !"primary".equalsIgnoreCase(volume) && sdcardPath.endsWith("/" + volume);
    }

    /** True when the app holds a persisted write grant on the card root. */
    public static boolean hasSdcardPermission() {
        Context context = AppHolder.getInstance().getContext();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isWritePermission() && isSdcardRoot(permission.getUri())) {
                return true;
            }
        }
        return false;
    }

    private static String findSdcardPath() {
        try {
            Context context = AppHolder.getInstance().getContext();
            File[] dirs = context.getExternalFilesDirs(null);
            for (int i = 1; i < dirs.length; i++) {
                if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                    String path = dirs[i].getAbsolutePath();
                    int index = path.indexOf("/Android/data");
                    return index > 0 ? path.substring(0, index) : path;
                }
            }
        } catch (Exception ignored) {
            // no context yet or no card
        }
        return "";
    }
}
