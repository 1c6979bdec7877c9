/*
 * Keeps one process-wide list of listeners and one broadcast receiver for media mount, unmount and
 * removal events. The receiver is registered lazily by the first addListener and unregistered when
 * removeListener empties the list. On each broadcast it first makes StorageHelper look for the
 * card again, so listeners already read the new card path, then tells every listener whether the
 * event was a mount.
 */
package storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lb.library.AppHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches storage mount and unmount events, refreshes StorageHelper's card path and tells
 * listeners.
 */
public class MediaMountedManager {
    private static final MediaMountedManager INSTANCE = new MediaMountedManager();
    /**
     * addListener skips duplicates, so a listener hears each event once however often it was
     * added, and one removeListener call drops it.
     */
    private final List<OnMediaMountedListener> listeners = new ArrayList<>();
    private BroadcastReceiver receiver;

    public static MediaMountedManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnMediaMountedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    StorageHelper.refresh();
                    // Unmount and removal both report false; only ACTION_MEDIA_MOUNTED reports
                    // true.
                    boolean mounted = Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction());
                    // Iterating over a copy lets a listener add or remove listeners, even the last
                    // one, from inside its callback without a ConcurrentModificationException.
                    for (OnMediaMountedListener l : new ArrayList<>(listeners)) {
                        l.onMediaMounted(mounted);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            // These storage broadcasts carry a file: data URI, and a filter without a data scheme
            // would not match them.
            filter.addDataScheme("file");
            Context context = AppHolder.getInstance().getContext();
            // The flags overload with Context.RECEIVER_EXPORTED exists only from API 33, so older
            // versions use the plain overload.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public void removeListener(OnMediaMountedListener listener) {
        listeners.remove(listener);
        // Setting receiver to null lets the next addListener register a fresh receiver.
        if (listeners.isEmpty() && receiver != null) {
            AppHolder.getInstance().getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public interface OnMediaMountedListener {
        default void onMediaMounted(boolean mounted) {
        }
    }
}
