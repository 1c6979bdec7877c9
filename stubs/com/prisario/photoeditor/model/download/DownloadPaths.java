package com.prisario.photoeditor.model.download;

import android.content.Context;

/** Stand-in for the photo editor library: where editor resources come from and are kept. The resource server is out of
 * reach, so the base url is the app's bundled assets. Every path ends with "/". */
public class DownloadPaths {
    public static String baseUrl = "file:///android_asset/cameraselfiear/";
    public static String rootPath = "";
    public static String templateDir = "template/";

    public static void init(Context context) {
        rootPath = context.getFilesDir().getAbsolutePath() + "/";
        templateDir = rootPath + "template/";
    }
}
