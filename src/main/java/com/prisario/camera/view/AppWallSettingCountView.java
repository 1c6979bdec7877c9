/*
 * A small badge view draws a count string centred in a square whose side is the text height plus
 * padding. Text longer than one character is drawn at 72% of the configured size so that it still
 * fits the square. The square is sized in onMeasure from the full size, and onDraw changes the
 * paint size before each draw. Size and padding come from styled attributes, and setText or
 * setTextColor trigger a redraw.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.ui.attrs.StyleableAttrIds;

/**
 * 广告墙数量角标 当个数超过一位时 缩小字体显示
 */
public class AppWallSettingCountView extends View {
    private Paint paint;
    /**
     * Starting value in pixels, replaced in the constructor by styled attribute index 1 when that
     * attribute is set.
     */
    private float textSize = 16;
    private String text;
    /**
     * Added once to the text height to give the square's side, so it is not applied per edge.
     */
    private float textPadding = 6;

    public AppWallSettingCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Placeholder text shown until setText is called.
        text = "7";
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrIds.APP_WALL_COUNT_VIEW);
        textSize = array.getDimension(1, textSize);
        textPadding = array.getDimension(0, textPadding);
        array.recycle();
    }


    /**
     * The result is cut to int, not rounded, so 1.5dp at density 1.5 gives 2.25px and returns 2.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 使文本在指定坐标垂直居中
     *
     * @param paint        画笔
     * @param textCenterAt 文本垂直居中点
     * @return base line 的值
     */
    public static float getTextBaseLine(Paint paint, float textCenterAt) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Moves the centre down by half the full line height, from top to bottom, less the
        // descent; with top -20, bottom 6, descent 5 and a centre of 50, the baseline is 50 - 5 +
        // 13 = 58.
        return textCenterAt - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2f;
    }

    public static int getTextHeight(Paint paint) {
        //计算出文字高度
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Rounds up, so a height of 18.2px from ascent to descent gives 19.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // More than one character shrinks the text; for example, 16px becomes 11.52px.
        if (text != null && text.length() > 1) {
            paint.setTextSize(textSize * 0.72f);
            canvas.drawText(text, getWidth() / 2f, getTextBaseLine(paint, getHeight() / 2f) - 0.5f, paint);
        } else {
            paint.setTextSize(textSize);
            // The half-pixel left and 2px upward shifts are fixed nudges for a single character at
            // full size.
            canvas.drawText(text, getWidth() / 2f - 0.5f, getTextBaseLine(paint, getHeight() / 2f) - 2f, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at full size even when onDraw will shrink the text, so the square never changes
        // with the text length.
        paint.setTextSize(textSize);
        final int height = getTextHeight(paint);
        // For example, a 19px text height and 6px padding give a 25px square.
        final int size = (int) (height + textPadding);
        // The same EXACTLY spec is used for both axes, so the parent's constraints are ignored and
        // the view is always square.
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

}
