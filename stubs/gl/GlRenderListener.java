package gl;

import render.RenderFrame;
import render.RenderOutput;
import render.RenderRequest;

/** Stand-in for the renderer's per-frame listener (GL thread on a device, main thread here). */
public interface GlRenderListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onRenderBefore(RenderRequest request);

    void onRenderAfter(RenderFrame frame, RenderOutput output);

    void onDrawFrameAfter();

    void onSurfaceDestroy();
}
