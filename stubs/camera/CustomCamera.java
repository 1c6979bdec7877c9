/*
 * A main-looper Handler drives everything: startCamera marks the camera open and makes it the
 * static current camera, then setPreviewing posts frameTask, which draws a frame, hands it to the
 * bound input and reposts itself until previewing turns off. setPreviewing only runs frames after
 * startCamera has set opened, and it removes any queued frameTask first, so repeated calls never
 * start a second loop. Callbacks are posted to that handler rather than called directly, and
 * focusAt reports success only while the camera is open.
 */
package camera;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import device.CameraType;
import render.RendererConfig;

/**
 * Stand-in for the camera device. Once started it hands the bound renderer input one preview
 * frame every 33 ms: a Bitmap of the preview size (set by the preview ratio) showing a plain
 * scene with a face, the facing and a frame counter. Exposure scales brightness, zoom crops.
 */
public class CustomCamera {
    private static final long FRAME_MS = 33;
    private static CustomCamera sOpened;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraCallback callback;
    private RendererConfig.FrameInput input;
    private CameraType facing = CameraType.CAMERA_FRONT;
    private int previewRatio;
    private float zoom = 1f;
    private float exposure = 0.5f;
    private boolean torch;
    private boolean opened;
    private boolean previewing;
    private long frameCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!previewing) {
                return;
            }
            if (input != null) {
                input.onFrame(drawFrame(), facing);
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    /** The camera that is open now, or null. */
    public static CustomCamera getOpened() {
        return sOpened;
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void bindRenderer(RendererConfig.FrameInput input) {
        this.input = input;
    }

    public void setFacing(CameraType type) {
        facing = type;
    }

    public boolean isFrontFacing() {
        return facing == CameraType.CAMERA_FRONT;
    }

    public int getCameraId() {
        return isFrontFacing() ? 1 : 0;
    }

    public void startCamera(boolean notify) {
        opened = true;
        sOpened = this;
        setPreviewing(true);
        if (notify && callback != null) {
            handler.post(() -> callback.onCameraOpened());
        }
    }

    /** Starts or stops the frame flow of an open camera. */
    public void setPreviewing(boolean on) {
        handler.removeCallbacks(frameTask);
        previewing = on && opened;
        if (previewing) {
            handler.post(frameTask);
        }
    }

    public void stopCamera() {
        setPreviewing(false);
        opened = false;
        if (sOpened == this) {
            sOpened = null;
        }
    }

    public void switchCamera() {
        facing = isFrontFacing() ? CameraType.CAMERA_BACK : CameraType.CAMERA_FRONT;
        zoom = 1f;
        torch = false;
        if (callback != null) {
            handler.post(() -> {
                callback.onCameraChanged(facing, getCameraId());
                callback.onCameraOpened();
            });
        }
    }

    /** Front camera: the screen flash. */
    public boolean supportsFlash() {
        return isFrontFacing();
    }

    public boolean hasTorch() {
        return !isFrontFacing();
    }

    public void setTorch(boolean on) {
        torch = on;
    }

    public boolean isTorchActive() {
        return torch && hasTorch();
    }

    public void focusAt(float x, float y, int width, int height, int radius, boolean silent, CameraCallback cb) {
        if (cb != null) {
            handler.post(() -> cb.onCameraFocus(opened, silent));
        }
    }

    public boolean isZoomSupported() {
        return true;
    }

    public void zoom(float ratio) {
        zoom = Math.max(1f, Math.min(4f, zoom * ratio));
    }

    /** 0.5 is neutral; 0 is dark, 1 is bright. */
    public void setExposureCompensation(float value) {
        exposure = value;
    }

    /** 0 full screen, 1 16:9, 2 4:3, other 1:1. */
    public void setPreviewRatio(int ratio) {
        previewRatio = ratio;
    }

    public int getPreviewWidth() {
        return 720;
    }

    public int getPreviewHeight() {
        switch (previewRatio) {
            case 0:
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                return Math.max(720, Math.round(720f * Math.max(dm.heightPixels, dm.widthPixels) / Math.max(1, Math.min(dm.heightPixels, dm.widthPixels))));
            case 1:
                return 1280;
            case 2:
                return 960;
            default:
                return 720;
        }
    }

    private Bitmap drawFrame() {
        int w = getPreviewWidth();
        int h = getPreviewHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        canvas.scale(zoom, zoom, w / 2f, h / 2f);
        paint.setShader(new LinearGradient(0, 0, 0, h, isFrontFacing() ? 0xFF5C7FA8 : 0xFF6A8F5A, 0xFF202830, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(0xFFE8C4A8);
        canvas.drawOval(new RectF(w * 0.3f, h * 0.3f, w * 0.7f, h * 0.3f + w * 0.5f), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(w / 18f);
        canvas.drawText((isFrontFacing() ? "FRONT " : "BACK ") + (frameCount++), w * 0.05f, h * 0.95f, paint);
        canvas.restore();
        if (torch && hasTorch()) {
            paint.setColor(0x30FFFFE0);
            canvas.drawRect(0, 0, w, h, paint);
        }
        float e = exposure - 0.5f;
        if (e != 0) {
            paint.setColor(e > 0 ? Color.argb((int) (e * 2 * 160), 255, 255, 255) : Color.argb((int) (-e * 2 * 200), 0, 0, 0));
            canvas.drawRect(0, 0, w, h, paint);
        }
        return bitmap;
    }
}
