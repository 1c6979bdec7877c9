// Stand-in for the face-effects SDK renderer of still images (no GL on the host).
package render;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import enums.CameraFacing;
import gl.GlRenderListener;

/**
 * Stand-in for the face-effects renderer in still-image mode. There is no GL thread on the host,
 * so, like a continuously rendering GL view, the bitmap is run through the listener on the main
 * thread every frame period while resumed: onRenderBefore, the bitmap as a texture to
 * onRenderAfter, onDrawFrameAfter. The bitmap is also shown as the view's background.
 */
public class PhotoRenderer {
    private static final long FRAME_PERIOD_MS = 100;
    private final GLSurfaceView view;
    private final GlRenderListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable frameTask = this::drawFrame;
    private Bitmap bitmap;
    private boolean resumed;
    private boolean released;
    private boolean surfaceCreated;
    private boolean renderingEnabled = true;

    public PhotoRenderer(GLSurfaceView view, GlRenderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /** May be called from any thread. */
    public void setBitmap(Bitmap bitmap) {
        main.post(() -> {
            this.bitmap = bitmap;
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            schedule();
        });
    }

    public void onResume() {
        resumed = true;
        schedule();
    }

    public void onPause() {
        resumed = false;
        main.removeCallbacks(frameTask);
    }

    public void release() {
        onPause();
        released = true;
        if (surfaceCreated) {
            surfaceCreated = false;
            listener.onSurfaceDestroy();
        }
    }

    /** false shows the bitmap without effects (compare button). */
    public void setRenderingEnabled(boolean enabled) {
        renderingEnabled = enabled;
    }

    private void schedule() {
        main.removeCallbacks(frameTask);
        if (resumed && !released && bitmap != null) {
            main.post(frameTask);
        }
    }

    private void drawFrame() {
        if (!resumed || released || bitmap == null) {
            return;
        }
        if (!surfaceCreated) {
            surfaceCreated = true;
            listener.onSurfaceCreated();
            listener.onSurfaceChanged(bitmap.getWidth(), bitmap.getHeight());
        }
        if (renderingEnabled) {
            listener.onRenderBefore(new RenderRequest(CameraFacing.CAMERA_BACK));
            RenderFrame.RenderTexture texture = new RenderFrame.RenderTexture(bitmap);
            listener.onRenderAfter(new RenderFrame(texture), new RenderOutput(texture));
        }
        listener.onDrawFrameAfter();
        main.postDelayed(frameTask, FRAME_PERIOD_MS);
    }
}
