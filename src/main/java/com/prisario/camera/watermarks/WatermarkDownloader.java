package com.prisario.camera.watermarks;

import android.os.Handler;
import android.os.Looper;

import com.prisario.camera.activity.camera.adapter.WatermarkItemAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unzips a downloaded watermark into its folder, then tells the listener on the main thread. */
public class WatermarkDownloader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void unzip(String zipPath, String destDir, WatermarkItemAdapter.OnWatermarkSelectListener listener, int groupPosition) {
        new Thread(() -> {
            boolean ok = unzipNow(new File(zipPath), new File(destDir));
            if (ok && listener != null) {
                MAIN.post(() -> listener.unziped(zipPath, groupPosition));
            }
        }).start();
    }

    private static boolean unzipNow(File zip, File dest) {
        dest.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String root = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
