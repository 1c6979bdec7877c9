/*
 * Draws a white anti-aliased ring 72dp across and animates it at a tapped point. showCameraFocus
 * places the view around the point, shrinks it from 1.3x to 1x in 200 ms, then waits 800 ms and
 * fades it out over 300 ms. It starts fully transparent, so nothing shows until the first call.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The focus ring drawn where the preview was tapped; it fades out after a second. */
public class CameraFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 72dp in pixels, e.g. 216 px at density 3.
        size = Math.round(72 * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 1.5f);
        paint.setColor(Color.WHITE);
        setAlpha(0f);
    }

    public int getFocusWidth() {
        return size;
    }

    /** Centres the ring on (x, y) in the parent's coordinates. */
    public void showCameraFocus(float x, float y) {
        int left = Math.round(x - size / 2f);
        int top = Math.round(y - size / 2f);
        layout(left, top, left + size, top + size);
        // Cancels a running fade so a new tap restarts from full opacity.
        animate().cancel();
        setScaleX(1.3f);
        setScaleY(1.3f);
        setAlpha(1f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction(() -> animate().alpha(0f).setStartDelay(800).setDuration(300)).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius shrinks by the stroke width so the stroke, centred on the circle, stays inside
        // the view.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
