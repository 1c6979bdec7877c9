package com.lb.library;

import java.io.File;

public class StorageUtil {
    /** The app's own data folder (configs, downloads), ending with "/". */
    public static String getRootPath() {
        File dir = AppHolder.getInstance().getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppHolder.getInstance().getContext().getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }
}
