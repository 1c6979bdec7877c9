package com.prisario.photoeditor.model.download;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the photo editor library's download dialog: tells the user that new effects were
 * fetched, with one button to close it.
 */
public class DownloadDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("New effects have been downloaded.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
