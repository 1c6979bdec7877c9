/*
 * Static registries, keyed by watermark URL, hold download states while a download runs, group
 * positions and weakly held listener sets. download marks a key waiting under the class lock. A
 * new thread then copies the URL or bundled asset into a ".tmp" file beside the zip path and
 * renames it on success. Finally it clears the in-memory state and posts the end code. Once the
 * entry is gone, the done state comes from the zip file's existence. Each listener call is posted
 * to the main looper over a snapshot of the set.
 */
package watermark;

import android.os.Handler;
import android.os.Looper;

import com.lb.library.AppHolder;
import com.lb.library.StorageUtil;
import com.prisario.camera.watermarks.Watermark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import download.DownloadListener;

/**
 * Watermark files: the downloaded zip of each watermark (keyed by its URL), its download state
 * (0 none, 1 waiting, 2 loading, 3 done) and the folder the zips are unzipped into
 * ("<unzipDir>/mark<id>"). Download callbacks arrive on the main thread; end code 0 = ok, 1 = failed.
 */
public class WatermarkFiles {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Integer> STATES = new HashMap<>();
    private static final Map<String, Integer> GROUP_POSITIONS = new HashMap<>();
    /**
     * The sets hold listeners weakly, so a listener referenced only here can be collected and drop
     * out.
     */
    private static final Map<String, Set<DownloadListener>> LISTENERS = new HashMap<>();

    public static String getUnzipDir() {
        return StorageUtil.getRootPath() + "watermark/unzip";
    }

    public static String getZipPath(Watermark watermark) {
        return watermark == null ? null : zipFile(watermark.getKey()).getAbsolutePath();
    }

    private static File zipFile(String key) {
        String name = key.substring(key.lastIndexOf('/') + 1);
        return new File(StorageUtil.getRootPath() + "watermark/zip", name);
    }

    public static synchronized int getDownloadState(String key, String type) {
        Integer state = STATES.get(key);
        if (state != null) {
            return state;
        }
        // Entries exist only while a download is waiting or loading. After that an existing zip
        // gives 3 and a missing one 0, and a null key with no entry gives 0.
        return key != null && zipFile(key).exists() ? 3 : 0;
    }

    public static synchronized void addListener(String key, String type, DownloadListener listener) {
        Set<DownloadListener> set = LISTENERS.get(key);
        if (set == null) {
            set = Collections.newSetFromMap(new WeakHashMap<>());
            LISTENERS.put(key, set);
        }
        set.add(listener);
    }

    public static synchronized void putGroupPosition(String key, int position) {
        GROUP_POSITIONS.put(key, position);
    }

    public static synchronized int getGroupPosition(String key) {
        Integer position = GROUP_POSITIONS.get(key);
        // An unknown key gives position 0.
        return position == null ? 0 : position;
    }

    public static void download(String key, String type, DownloadListener listener) {
        // Checking and marking the key under one lock lets only one thread start per key. A second
        // caller returns after registering its listener, so it still receives the running
        // download's callbacks. A key already done (3) is downloaded again.
        synchronized (WatermarkFiles.class) {
            if (listener != null) {
                addListener(key, type, listener);
            }
            int state = getDownloadState(key, type);
            if (state == 1 || state == 2) {
                return;
            }
            STATES.put(key, 1);
        }
        new Thread(() -> {
            File target = zipFile(key);
            // Bytes go to a temp file and are renamed only when complete, so a partial file never
            // appears at the zip path, which getDownloadState would read as done.
            File temp = new File(target.getPath() + ".tmp");
            boolean ok = false;
            try {
                target.getParentFile().mkdirs();
                setState(key, 2);
                notify(key, l -> l.onDownloadStart(key));
                try (InputStream in = open(key); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    // read returns -1 at end of stream, which ends the loop; 0 cannot occur with
                    // this non-empty buffer.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        long current = done;
                        // The reported total equals the bytes so far, since Math.max only keeps it
                        // at least 1 and current is already positive here.
                        notify(key, l -> l.onDownloadProgress(key, current, Math.max(current, 1)));
                    }
                }
                // renameTo returning false counts as a failure, end code 1.
                ok = temp.renameTo(target);
            } catch (IOException e) {
                // On an I/O error the partial temp file is deleted and ok stays false.
                temp.delete();
            }
            synchronized (WatermarkFiles.class) {
                // The entry is removed rather than set to 3, so the state falls back to the zip's
                // existence.
                STATES.remove(key);
            }
            int code = ok ? 0 : 1;
            // The end is posted after the state is cleared, so a listener that reads the state in
            // onDownloadEnd sees 3 or 0.
            notify(key, l -> l.onDownloadEnd(key, code));
        }).start();
    }

    private static InputStream open(String url) throws IOException {
        String asset = "file:///android_asset/";
        if (url.startsWith(asset)) {
            return AppHolder.getInstance().getContext().getAssets().open(url.substring(asset.length()));
        }
        URLConnection connection = new URL(url).openConnection();
        // Connecting and each read give up after 15 seconds with an IOException, which the
        // download thread handles as a failure.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }

    private static synchronized void setState(String key, int state) {
        STATES.put(key, state);
    }

    private interface Call {
        void run(DownloadListener listener);
    }

    private static void notify(String key, Call call) {
        // The set is copied under the lock and the listeners run outside it. Listeners added or
        // collected during dispatch therefore don't disturb the loop, and one registered before
        // the post runs still receives the call.
        MAIN.post(() -> {
            Set<DownloadListener> set;
            synchronized (WatermarkFiles.class) {
                set = LISTENERS.get(key);
                set = set == null ? Collections.emptySet() : new java.util.HashSet<>(set);
            }
            for (DownloadListener l : set) {
                call.run(l);
            }
        });
    }
}
