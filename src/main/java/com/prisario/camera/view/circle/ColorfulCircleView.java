/*
 * Draws a square swatch filled with one to four horizontal colour bands, clipped to a rounded
 * rectangle. The colours and the band count come from XML attributes or from a CircleFillColor
 * passed to setCircleFillColor. init builds one fill Paint per colour, and onDraw picks paints by
 * the fill type. onMeasure forces a square size and falls back to a default size for wrap-content
 * axes. Bands are painted only when the view has no background.
 */
package com.prisario.camera.view.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.ui.attrs.StyleableAttrIds;

import com.lb.library.DisplayUtil;

import java.util.Arrays;

/**
 * 多彩圆圈View
 */
public class ColorfulCircleView extends View {
    private static final int DEFAULT_COLOR = 0xffffffff;

    /**
     * Holds the current colours and band layout; setCircleFillColor replaces it and refreshes the
     * paints along with it.
     */
    private CircleFillColor mCircleFillColor;
    /**
     * mPaint1 to mPaint4 carry the first to fourth colours of mCircleFillColor; their colours
     * change only in init and setCircleFillColor.
     */
    private Paint mPaint1;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;
    /**
     * Reused on every draw rather than allocated per frame.
     */
    private RectF mBoundRectF;
    /**
     * Side length used for any axis measured with AT_MOST.
     */
    private int mDefaultSize;
    private Path path;

    public ColorfulCircleView(Context context) {
        super(context);
        // Without attributes, every colour is white and a single band is drawn.
        mCircleFillColor = new CircleFillColor(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR, CircleFillColor.FillType.SINGLE);
        init();
    }

    public ColorfulCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    @SuppressWarnings("ConstantConditions")
    public ColorfulCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.ColorfulCircleView);
        int color1 = typedArray.getColor(0, DEFAULT_COLOR);
        int color2 = typedArray.getColor(1, DEFAULT_COLOR);
        int color3 = typedArray.getColor(2, DEFAULT_COLOR);
        int color4 = typedArray.getColor(3, DEFAULT_COLOR);
        // An unset fill style falls back to a single band.
        int fillStyle = typedArray.getInt(4, CircleFillColor.FillType.SINGLE.getValue());
        mCircleFillColor = new CircleFillColor(color1, color2, color3, color4,
                CircleFillColor.FillType.fromValue(fillStyle));
        typedArray.recycle();
        init();
    }

    private void init() {
        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setColor(mCircleFillColor.getFirstColor());

        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setColor(mCircleFillColor.getSecondColor());

        mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint3.setStyle(Paint.Style.FILL);
        mPaint3.setColor(mCircleFillColor.getThirdColor());

        mPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint4.setStyle(Paint.Style.FILL);
        mPaint4.setColor(mCircleFillColor.getFourthColor());

        mBoundRectF = new RectF();
        mDefaultSize = DisplayUtil.dp2px(getContext(), 40.0F);
        int radius = DisplayUtil.dp2px(getContext(), 6.0F);
        // Clipping to the outline rounds the corners of all drawing. The radius is captured once
        // here, while the outline follows the current width and height.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public CircleFillColor getCircleFillColor() {
        return mCircleFillColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path != null) {
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        // A background set on the view takes precedence: when one is present, no bands are
        // painted.
        if (getBackground() == null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // The largest padding is applied on every side so the painted area stays square. For
            // example, a 40x40 view with left padding 4 and top padding 2 gets the rect
            // (4,4,36,36).
            int maxPadding = Math.max(Math.max(paddingLeft, paddingTop), Math.max(paddingRight, paddingBottom));
            mBoundRectF.set(maxPadding, maxPadding, width - maxPadding, height - maxPadding);
            switch (mCircleFillColor.getFillType()) {
                case SINGLE:
                    canvas.drawRect(mBoundRectF, mPaint1);
                    break;
                // Each band is the full rect shifted down by a fraction of the height and drawn
                // over the previous one, so later paints cover the lower part. Here the top half
                // shows the second colour and the bottom half the first.
                case DOUBLE:
                    canvas.drawRect(mBoundRectF, mPaint2);
                    canvas.save();
                    canvas.translate(0, getHeight() / 2);
                    canvas.drawRect(mBoundRectF, mPaint1);
                    canvas.restore();
                    break;
                // From top to bottom, the thirds show the second, third and first colours.
                case TRIPLE:
                    canvas.drawRect(mBoundRectF, mPaint2);
                    canvas.save();
                    canvas.translate(0, getHeight() / 3);
                    canvas.drawRect(mBoundRectF, mPaint3);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(0, 2 * getHeight() / 3);
                    canvas.drawRect(mBoundRectF, mPaint1);
                    canvas.restore();
                    break;
                // From top to bottom, the quarters show the fourth, third, second and first
                // colours.
                case QUADRUPLE:
                    canvas.drawRect(mBoundRectF, mPaint4);
                    canvas.save();
                    canvas.translate(0, getHeight() / 4);
                    canvas.drawRect(mBoundRectF, mPaint3);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(0, getHeight() / 2);
                    canvas.drawRect(mBoundRectF, mPaint2);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(0, 3 * getHeight() / 4);
                    canvas.drawRect(mBoundRectF, mPaint1);
                    canvas.restore();
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthValue = MeasureSpec.getSize(widthMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        int actualWidth;
        int actualHeight;
        // Each wrap-content (AT_MOST) axis takes mDefaultSize and the other axis keeps its spec
        // size. When neither axis is AT_MOST, the size from super.onMeasure is kept.
        if (widthMeasureSpecMode == MeasureSpec.AT_MOST && heightMeasureSpecMode == MeasureSpec.AT_MOST) {
            actualWidth = actualHeight = mDefaultSize;
        } else if (widthMeasureSpecMode == MeasureSpec.AT_MOST) {
            actualWidth = mDefaultSize;
            actualHeight = heightValue;
        } else if (heightMeasureSpecMode == MeasureSpec.AT_MOST) {
            actualWidth = widthValue;
            actualHeight = mDefaultSize;
        } else {
            actualWidth = measureWidth;
            actualHeight = measureHeight;
        }
        // The smaller side wins so the view is square. With an exact width of 100, an AT_MOST
        // height and an mDefaultSize of 120, both sides become 100.
        int size = Math.min(actualWidth, actualHeight);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (path != null) {
            RectF rectF = new RectF(0, 0, w, h);
            float[] array = new float[8];
            Arrays.fill(array, DisplayUtil.dp2px(getContext(), 6.0F));
            path.addRoundRect(rectF, array, Path.Direction.CW);
        }
    }

    /**
     * Updates all four paints from the new colours and requests a redraw; the new fill type takes
     * effect on the next onDraw.
     */
    public void setCircleFillColor(CircleFillColor circleFillColor) {
        mCircleFillColor = circleFillColor;
        mPaint1.setColor(mCircleFillColor.getFirstColor());
        mPaint2.setColor(mCircleFillColor.getSecondColor());
        mPaint3.setColor(mCircleFillColor.getThirdColor());
        mPaint4.setColor(mCircleFillColor.getFourthColor());
        invalidate();
    }
}
