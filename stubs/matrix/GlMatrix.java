package matrix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import render.RenderFrame;

/**
 * Stand-in for the GL matrix helpers. A transform is a 4x4 column-major matrix whose x/y scale
 * crops the texture to the surface's aspect ratio (centre crop).
 */
public class GlMatrix {
    public static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public static float[] createTransform(int surfaceWidth, int surfaceHeight, int textureWidth, int textureHeight) {
        float[] m = IDENTITY.clone();
        float surfaceRatio = surfaceWidth / (float) surfaceHeight;
        float textureRatio = textureWidth / (float) textureHeight;
        if (textureRatio > surfaceRatio) {
            m[0] = surfaceRatio / textureRatio;
        } else {
            m[5] = textureRatio / surfaceRatio;
        }
        return m;
    }

    /**
     * Reads the texture through transform x base into a width x height bitmap (glReadPixels of a
     * transformed quad on a device). Returns null when the texture is gone.
     */
    public static Bitmap readPixels(int textureId, float[] transform, float[] base, boolean mirror, int width, int height) {
        Bitmap src = RenderFrame.RenderTexture.lookup(textureId);
        if (src == null || src.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        float sx = (transform == null ? 1 : transform[0]) * (base == null ? 1 : base[0]);
        float sy = (transform == null ? 1 : transform[5]) * (base == null ? 1 : base[5]);
        float cropW = src.getWidth() * Math.abs(sx);
        float cropH = src.getHeight() * Math.abs(sy);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-(src.getWidth() - cropW) / 2f, -(src.getHeight() - cropH) / 2f);
        matrix.postScale(width / cropW, height / cropH);
        if (mirror) {
            matrix.postScale(-1, 1, width / 2f, height / 2f);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
