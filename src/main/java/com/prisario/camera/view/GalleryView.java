/*
 * An ImageView crops its image to fill a rounded rectangle and strokes a border along the same
 * shape. The corner radius comes from styled attribute index 0, or 0 when that attribute is
 * absent. Both the border path and the clip outline are rebuilt on each size change. The border is
 * 2dp wide and white until updateCircle sets another color.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import app.ui.attrs.StyleableAttrIds;

import com.lb.library.DisplayUtil;

public class GalleryView extends ImageView {
    private final Paint paint;
    private final float dimension;
    /**
     * Built in onSizeChanged, so it is null until the first layout.
     */
    private Path path;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dp2px(context, 2));
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrIds.GALLERY_VIEW);
        dimension = array.getDimension(0, 0);
        array.recycle();
        setScaleType(ScaleType.CENTER_CROP);
        // Makes the outline set in onSizeChanged clip the image to rounded corners.
        setClipToOutline(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while drawing the image is swallowed, so the border below is still
        // drawn.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        path = new Path();
        // Insetting by half the stroke keeps the whole stroke inside the view; a 6px stroke is
        // inset 3px on each side.
        float inset = paint.getStrokeWidth() / 2f;
        path.addRoundRect(inset, inset, w - inset, h - inset, dimension, dimension, Path.Direction.CCW);
        this.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The clip uses the full size with the same radius, so the border lies just inside
                // the clipped edge.
                outline.setRoundRect(0, 0, w, h, dimension);
            }
        });
    }

    /**
     * Changes only the border color, then redraws.
     */
    public void updateCircle(int color) {
        paint.setColor(color);
        invalidate();
    }
}
