/*
 * Reads a GL texture into a bitmap at once, on the calling thread, which must therefore hold the
 * current GL context. The bitmap then goes to the callback on the main thread. Builder only
 * collects the readPixels arguments, and submit uses them as they stand, so unset fields keep Java
 * defaults: texture 0, null matrices, size 0.
 */
package take;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import camera.BitmapCallback;
import matrix.GlMatrix;

/** A one-shot snapshot of a rendered texture, delivered to its callback on the main thread. */
public class TakeRequest {
    /**
     * Bound to the main looper, so the callback runs on the UI thread whichever thread calls
     * submit.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Reads the texture now (on the render thread) and posts the bitmap to the callback. */
    public static void submit(Builder builder) {
        Bitmap bitmap = GlMatrix.readPixels(builder.textureId, builder.transform, builder.baseMatrix,
                builder.mirror, builder.width, builder.height);
        // Without a callback the pixels are still read and the bitmap is simply dropped.
        if (builder.callback != null) {
            MAIN.post(() -> builder.callback.onCaptured(bitmap));
        }
    }

    public static class Builder {
        private int textureId;
        /**
         * Setters keep the array reference, so changes the caller makes before submit are what
         * readPixels sees.
         */
        private float[] transform;
        private float[] baseMatrix;
        private boolean mirror;
        private int width;
        private int height;
        private BitmapCallback callback;

        public Builder setTextureId(int textureId) {
            this.textureId = textureId;
            return this;
        }

        public Builder setTransform(float[] transform) {
            this.transform = transform;
            return this;
        }

        public Builder setBaseMatrix(float[] baseMatrix) {
            this.baseMatrix = baseMatrix;
            return this;
        }

        public Builder setMirror(boolean mirror) {
            this.mirror = mirror;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCallback(BitmapCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
