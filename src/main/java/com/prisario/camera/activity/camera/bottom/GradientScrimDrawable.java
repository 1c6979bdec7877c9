/*
 * Drawable that fills its bounds with a vertical gradient. The start colour holds from the top
 * down to gradientHeight pixels and then fades to the end colour at the bottom. The shader is
 * rebuilt whenever the bounds change, so draw only paints the bounds rectangle.
 */
package com.prisario.camera.activity.camera.bottom;

import androidx.core.math.MathUtils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class GradientScrimDrawable extends Drawable {
    private final int gradientHeight;
    private final Paint paint;

    public GradientScrimDrawable(int gradientHeight) {
        this.gradientHeight = gradientHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty bounds leave the previous shader on the paint, and there is none before the first
        // non-empty bounds.
        if (!bounds.isEmpty()) {
            final int startColor = 0x66000000;
            final int endColor = 0x00000000;
            final int numStops = 3;
            int[] colors = new int[numStops];
            float[] offset = new float[numStops];
            colors[0] = startColor;
            colors[1] = startColor;
            colors[2] = endColor;
            // Example: gradientHeight 100 in bounds 400 tall puts the middle stop at 0.25;
            // gradientHeight 500 in the same bounds clamps it to 1, so the fade disappears.
            float startStop = MathUtils.clamp((float) gradientHeight / bounds.height(), 0f, 1f);
            offset[0] = 0;
            offset[1] = startStop;
            offset[2] = 1;
            LinearGradient linearGradient = new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom, colors, offset, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
