package take;

import android.graphics.Bitmap;

/** Callbacks of a {@link TakeTask}; all arrive on the main thread. */
public interface TakeListener {
    default void onBitmapObtain(Bitmap bitmap) {
    }

    void onTakeProgress(TakeTask task, long progress);

    void onTakeStarted(TakeTask task);

    void onTakeEnded(TakeTask task);
}
