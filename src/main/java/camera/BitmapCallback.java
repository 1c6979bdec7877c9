package camera;

import android.graphics.Bitmap;

/** Receives a one-shot snapshot of the preview, on the main thread. */
public interface BitmapCallback {
    void onCaptured(Bitmap bitmap);
}
