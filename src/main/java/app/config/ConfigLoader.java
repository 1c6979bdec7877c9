package app.config;

import com.lb.library.AppHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * One config file: shipped as an asset, kept updated in a cache file, fetched from a server.
 */
public abstract class ConfigLoader {

    protected abstract String getAssetPath();

    protected abstract String getServerUrl();

    protected abstract String getCachePath();

    protected abstract Object parse(InputStream inputStream) throws Exception;

    /** The cached copy if it parses, else the shipped asset; null when neither does. */
    Object loadLocal() {
        File cache = new File(getCachePath());
        if (cache.isFile()) {
            try (InputStream in = new FileInputStream(cache)) {
                Object result = parse(in);
                if (result != null) {
                    return result;
                }
            } catch (Exception ignored) {
                // a broken cache falls back to the asset
            }
        }
        try (InputStream in = AppHolder.getInstance().getContext().getAssets().open(getAssetPath())) {
            return parse(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The server's copy, or null when it can't be fetched. */
    byte[] fetch() {
        try {
            URLConnection connection = new URL(getServerUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            return null;
        }
    }

    Object parse(byte[] data) {
        try {
            return data == null ? null : parse(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    void saveCache(byte[] data) throws IOException {
        File cache = new File(getCachePath());
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(data);
        }
    }
}
