/*
 * Provides one process-wide cached thread pool, which creates threads on demand and reuses idle
 * ones, plus a check for the main thread.
 */
package executor;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background thread pool.
 */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static boolean isMainThread() {
        // A thread without a looper yields false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
