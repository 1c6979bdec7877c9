package com.lb.library;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    public static File getStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /** Last path segment; without its extension unless withExtension is set. */
    public static String getFileName(String path, boolean withExtension) {
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return withExtension || dot <= 0 ? name : name.substring(0, dot);
    }

    /** Extension without the dot, "" when there is none. */
    public static String getExtension(String path) {
        String name = getFileName(path, true);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the folders a file (isFile) or a folder at path needs. */
    public static void prepareFile(String path, boolean isFile) {
        File file = new File(path);
        File dir = isFile ? file.getParentFile() : file;
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean writeString(String text, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text, or null when it can't be read. */
    public static String readString(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return StreamUtil.readString(in);
        } catch (IOException e) {
            return null;
        }
    }
}
