/*
 * Turns a path into a uri other apps can read and sends it through the system chooser; uriOf also
 * serves the gallery's open-with and set-as actions.
 */
package com.prisario.gallery.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import mime.MimeTypeUtil;

/**
 * Shares a file through the system share sheet.
 */
public class ShareUtil {
    public static void shareFile(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(MimeTypeUtil.fromPath(path));
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(activity, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    static Uri uriOf(Activity activity, String path) {
        // Strings that are already content or file uris are passed through unchanged.
        if (path.startsWith("content:") || path.startsWith("file:")) {
            return Uri.parse(path);
        }
        try {
            // The FileProvider authority is the package name plus .fileprovider; a path outside
            // its configured roots throws IllegalArgumentException and falls back to a plain file
            // uri.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(new File(path));
        }
    }
}
