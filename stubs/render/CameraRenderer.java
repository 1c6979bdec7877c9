package render;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;

import camera.CustomCamera;
import device.CameraType;
import enums.CameraFacing;
import gl.GlRenderListener;

/**
 * Stand-in for the face-effects camera renderer. There is no GL thread on the host, so each camera
 * frame (a Bitmap) is run through the listener on the main thread: onRenderBefore, the frame as a
 * texture to onRenderAfter, onDrawFrameAfter. The frame is also shown as the view's background.
 */
public class CameraRenderer {
    private final GLSurfaceView view;
    private final GlRenderListener listener;
    private final CustomCamera camera;
    private boolean resumed;
    private boolean surfaceCreated;
    private boolean effectEnabled = true;
    private boolean hasFrame;
    private int surfaceWidth;
    private int surfaceHeight;
    private int orientation;

    public CameraRenderer(GLSurfaceView view, RendererConfig config, GlRenderListener listener) {
        this.view = view;
        this.listener = listener;
        this.camera = config.cameraFactory.create(this::onFrame);
        camera.setFacing(config.getCameraType());
    }

    private void onFrame(Bitmap frame, CameraType type) {
        if (!resumed) {
            return;
        }
        if (!surfaceCreated) {
            surfaceCreated = true;
            listener.onSurfaceCreated();
        }
        int w = view.getWidth() > 0 ? view.getWidth() : frame.getWidth();
        int h = view.getHeight() > 0 ? view.getHeight() : frame.getHeight();
        if (w != surfaceWidth || h != surfaceHeight) {
            surfaceWidth = w;
            surfaceHeight = h;
            listener.onSurfaceChanged(w, h);
        }
        RenderRequest request = new RenderRequest(type == CameraType.CAMERA_FRONT ? CameraFacing.CAMERA_FRONT : CameraFacing.CAMERA_BACK);
        listener.onRenderBefore(request);
        RenderFrame.RenderTexture texture = new RenderFrame.RenderTexture(frame);
        listener.onRenderAfter(new RenderFrame(texture), new RenderOutput(texture));
        listener.onDrawFrameAfter();
        hasFrame = true;
        view.setBackground(new BitmapDrawable(view.getResources(), frame));
    }

    public boolean hasPreviewFrame() {
        return hasFrame;
    }

    public void resume() {
        resumed = true;
        camera.setPreviewing(true);
    }

    public void pause() {
        resumed = false;
        camera.setPreviewing(false);
    }

    public void release() {
        pause();
        camera.stopCamera();
        if (surfaceCreated) {
            surfaceCreated = false;
            listener.onSurfaceDestroy();
        }
    }

    public void switchCamera() {
        camera.switchCamera();
    }

    public void updateOrientation(int angle) {
        orientation = angle;
    }

    /** false shows the frame without effects (compare button). */
    public void setEffectEnabled(boolean enabled) {
        effectEnabled = enabled;
    }
}
