/*
 * Runs file downloads on a pool of two threads, keyed by url. download registers the listener and
 * queues run unless that url is already queued or running, so later callers for the same url only
 * add a listener. run moves the url from state 1 to 2, streams into a ".tmp" file beside the
 * target and renames it on success, then clears the url's state and task. Every callback is posted
 * to the main thread, to a copy of the url's listeners taken at that moment. A sticker started
 * through download(BaseActivity, ...) is remembered, so its own state is reset and a DownloadEvent
 * posted at the end.
 */
package com.prisario.camera.model.download;

import com.lb.library.AppHolder;
import com.lb.library.MainHandler;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.face.entity.StickerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import download.DownloadListener;
import event.EventBus;

/**
 * Downloads files (templates, sticker bundles) one url at a time and reports progress to the
 * listeners registered for that url, on the main thread. Besides http(s), "file:///android_asset/"
 * urls are copied from the app's assets and "file://" urls from the device.
 */
public class DownloadManager {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    /**
     * At most two files download at once. Further runs wait in the executor's queue while their
     * state stays 1.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Map<String, List<DownloadListener>> LISTENERS = new HashMap<>();
    /**
     * Holds only queued (1) and running (2) urls. A finished or failed url is removed, so getState
     * then checks the file on disk.
     */
    private static final Map<String, Integer> STATES = new HashMap<>();
    private static final Map<String, Future<?>> TASKS = new HashMap<>();
    /**
     * Stickers are kept by bundle url, so run can find the item to reset after its download.
     */
    private static final Map<String, StickerItem> STICKERS = new HashMap<>();

    /** 1 queued, 2 downloading, 3 file present, 0 none. */
    public static synchronized int getState(String url, String savePath) {
        Integer state = STATES.get(url);
        if (state != null) {
            return state;
        }
        // savePath may be null, and a url with no entry then reports 0. With no entry and an
        // existing file, the result is 3.
        return savePath != null && new File(savePath).exists() ? 3 : 0;
    }

    public static synchronized void register(String url, DownloadListener listener) {
        if (url == null || listener == null) {
            return;
        }
        List<DownloadListener> list = LISTENERS.get(url);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(url, list);
        }
        // A listener registered twice for one url still gets each callback once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void download(final String url, final String savePath, DownloadListener listener) {
        register(url, listener);
        // A url that is already queued or running is not started twice; the new listener just
        // joins that download.
        if (STATES.containsKey(url)) {
            return;
        }
        STATES.put(url, 1);
        TASKS.put(url, EXECUTOR.submit(() -> run(url, savePath)));
    }

    /** Drops every listener (the screens that registered them are gone). */
    public static synchronized void release() {
        LISTENERS.clear();
    }

    /** Stops the running downloads and drops every listener. */
    public static synchronized void cancelAll() {
        for (Future<?> task : TASKS.values()) {
            // cancel(true) interrupts a running run, whose read loop stops at the next chunk and
            // deletes the temp file; a task still queued never starts. Because listeners and
            // stickers are cleared here, its end callback reaches nobody and no DownloadEvent is
            // posted.
            task.cancel(true);
        }
        TASKS.clear();
        STATES.clear();
        STICKERS.clear();
        LISTENERS.clear();
    }

    public static void addListener(StickerItem item, DownloadListener listener) {
        register(item.getBundleUrl(), listener);
    }

    public static void download(BaseActivity activity, StickerItem item, DownloadListener listener) {
        synchronized (DownloadManager.class) {
            STICKERS.put(item.getBundleUrl(), item);
        }
        // Marks the item itself as waiting, so DownloadHelper.getState reports 1 before run has
        // started.
        item.setDownloadState(1);
        download(item.getBundleUrl(), StickerDownloadHelper.getBundleFile(item).getPath(), listener);
    }

    public static boolean isSameItem(String key, StickerItem item) {
        return key != null && item != null && key.equals(item.getBundleUrl());
    }

    private static void run(String url, String savePath) {
        File target = new File(savePath);
        // Data is written to a temp file and renamed only after a full copy, so the target path,
        // which getState treats as done, never holds a partial file.
        File temp = new File(savePath + ".tmp");
        boolean ok = false;
        synchronized (DownloadManager.class) {
            STATES.put(url, 2);
        }
        post(url, l -> l.onDownloadStart(url));
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            long total;
            InputStream in;
            HttpURLConnection connection = null;
            if (url.startsWith(ASSET_PREFIX)) {
                String asset = url.substring(ASSET_PREFIX.length());
                in = AppHolder.getInstance().getContext().getAssets().open(asset);
                // available() is used here as the asset's length. For http, getContentLength gives
                // -1 when the server sends no length, and that value is passed on as total.
                total = in.available();
            } else if (url.startsWith("file://")) {
                File file = new File(url.substring("file://".length()));
                in = new java.io.FileInputStream(file);
                total = file.length();
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                in = connection.getInputStream();
                total = connection.getContentLength();
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                long current = 0;
                int n;
                while ((n = input.read(buf)) > 0) {
                    // The interrupt is checked once per chunk, and the exception lands in the
                    // catch below like any other failure.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    out.write(buf, 0, n);
                    current += n;
                    final long c = current;
                    // The running count is copied into a final local for the posted lambda. For
                    // example, after chunks of 8192 and 4000 bytes, listeners get 8192 and then
                    // 12192.
                    post(url, l -> l.onDownloadProgress(url, c, total));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // A failed rename counts as a failure, and the temp file is deleted below.
            ok = temp.renameTo(target);
        } catch (Exception e) {
            ok = false;
        }
        if (!ok) {
            temp.delete();
        }
        synchronized (DownloadManager.class) {
            STATES.remove(url);
            TASKS.remove(url);
        }
        // The end code is 0 on success and 2 on any failure, cancellation included.
        final int code = ok ? 0 : 2;
        post(url, l -> l.onDownloadEnd(url, code));
        StickerItem sticker;
        synchronized (DownloadManager.class) {
            sticker = STICKERS.remove(url);
        }
        if (sticker != null) {
            // a sticker bundle: the sticker panel adds it to its first page
            sticker.setDownloadState(0);
            EventBus.getInstance().post(new DownloadEvent(sticker.getName(), ok));
        }
    }

    private static synchronized List<DownloadListener> listenersOf(String url) {
        List<DownloadListener> list = LISTENERS.get(url);
        // A copy is returned, so the posted loop runs outside the lock while other threads may
        // register listeners.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static void post(String url, Call call) {
        MainHandler.getInstance().post(() -> {
            for (DownloadListener l : listenersOf(url)) {
                call.on(l);
            }
        });
    }

    private interface Call {
        void on(DownloadListener listener);
    }
}
