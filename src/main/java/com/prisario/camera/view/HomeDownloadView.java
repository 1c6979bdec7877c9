/*
 * Shows an image clipped to 8dp rounded corners, with a small download badge drawn over it near
 * the bottom corner. The state picks what the badge shows: 0 is a filled circle with a down arrow,
 * 1 is an empty ring, 2 is a ring with a pie filled to the current progress, and 3 hides the
 * badge. The badge is drawn at full view size and then shrunk to 16% around a point 5dp in from
 * the trailing bottom corner. onSizeChanged sets the geometry that the drawing code reads.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.lb.library.DisplayUtil;
import com.lb.library.RtlUtil;

import photo.cameraselfie.sweet.camera.R;

public class HomeDownloadView extends AppCompatImageView {

    /**
     * Values 0 to 3 are drawn, as described above; any other value draws no shape after the canvas
     * transform.
     */
    private int state = 0;
    private Paint progressPaint;
    private float strokeWidth;
    /**
     * Treated as a fraction of a full turn, so 0.25 sweeps 90 degrees; it is not clamped.
     */
    private float progress = 0F;
    private int progressColor;
    private int arrowColor = Color.WHITE;
    private Paint textPaint;
    /**
     * Square bounds of the progress pie, set in onSizeChanged.
     */
    private RectF circleRect;


    public HomeDownloadView(Context context) {
        this(context, null);
    }

    public HomeDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(10);
        progressColor = context.getResources().getColor(R.color.color_theme);
        circleRect = new RectF();

        setClipToOutline(true);

        // The outline provider reads the view's live width and height, so the corners follow any
        // later resize.
        final int radius = DisplayUtil.dp2px(context, 8);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /**
     * Uses whatever color the caller set on progressPaint. The shaft spans 40% of the height, and
     * each arrowhead arm is half that; for a height of 100, the shaft runs from 30 to 70 and the
     * arms go back up to 50.
     */
    private void drawDefault(Canvas canvas) {
        progressPaint.setStrokeWidth(strokeWidth);
        float centerX = getWidth() / 2f;
        float lineHeight = 0.40f * getHeight();
        float startY = (getHeight() - lineHeight) / 2f;
        float stopY = (getHeight() + lineHeight) / 2f;
        canvas.drawLine(centerX, startY, centerX, stopY, progressPaint);
        lineHeight /= 2f;
        canvas.drawLine(centerX, stopY, centerX - lineHeight, stopY - lineHeight, progressPaint);
        canvas.drawLine(centerX, stopY, centerX + lineHeight, stopY - lineHeight, progressPaint);
    }

    /**
     * Leaves progressPaint in STROKE style, which is why draw sets FILL again before each badge.
     */
    private void drawLoading(Canvas canvas, float progress) {
        progressPaint.setColor(progressColor);
        // The pie is drawn at about 70% opacity under the full-opacity ring.
        progressPaint.setAlpha(178);
        // Starts at 270 degrees, the top of the circle, and sweeps clockwise by the progress
        // fraction.
        canvas.drawArc(circleRect, 270, progress * 360, true, progressPaint);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAlpha(0xFF);
        // The ring radius is reduced by half the stroke, so the stroke stays inside the view
        // width.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - strokeWidth / 2f, progressPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Returns before canvas.save, so no save and restore pair is left open.
        if (3 == state) { // 状态3 不显示下载标志
            return;
        }
        canvas.save();

        float scaleRatio = 0.16f;
        if (RtlUtil.isRtl(getContext())) {
            // In RTL layouts the anchor moves to the left edge, so the badge sits in the
            // bottom-left corner.
            canvas.scale(scaleRatio, scaleRatio, DisplayUtil.dp2px(getContext(), 5), getHeight());
        } else {
            canvas.scale(scaleRatio, scaleRatio, getWidth() - DisplayUtil.dp2px(getContext(), 5), getHeight());
        }
        progressPaint.setStyle(Paint.Style.FILL);

        if (state == 0) {
            progressPaint.setColor(progressColor);
            // The idle badge is a full-width filled circle, and the arrow is then drawn over it in
            // arrowColor.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, progressPaint);
            progressPaint.setColor(arrowColor);
            drawDefault(canvas);
        } else if (1 == state) {
            drawLoading(canvas, 0);
        } else if (2 == state) {
            drawLoading(canvas, progress);
        }
        canvas.restore();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses the smaller side of the padded content, so the pie stays circular in a rectangular
        // view.
        int leastValue = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        circleRect.set((w - leastValue) / 2f, (h - leastValue) / 2f, (w + leastValue) / 2f, (h + leastValue) / 2f);
        // Both the arrow and the ring use this width; a 120px-wide view gives a 10px stroke.
        this.strokeWidth = w / 12f;
    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * Redraws only when the state actually changes.
     */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    /**
     * Converts sp to pixels with the current display metrics.
     */
    public void setTextSize(int sp) {
        this.textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }
}
