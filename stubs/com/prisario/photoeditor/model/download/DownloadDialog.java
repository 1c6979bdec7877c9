package com.prisario.photoeditor.model.download;

import android.app.Activity;
import android.app.AlertDialog;

import com.prisario.camera.model.download.DownloadManager;

import download.DownloadListener;

/**
 * Stand-in for the photo editor library's download dialog: tells the user that new effects were
 * fetched, with one button to close it. Downloads themselves go through the app's
 * DownloadManager.
 */
public class DownloadDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("New effects have been downloaded.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** 0 none, 1 queued, 2 downloading, 3 downloaded. */
    public static int getState(String url, String savePath) {
        return DownloadManager.getState(url, savePath);
    }

    public static void download(String url, String savePath, boolean notify, DownloadListener listener) {
        DownloadManager.download(url, savePath, listener);
    }

    public static void notifyFailure(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Download failed. Please check the network and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
