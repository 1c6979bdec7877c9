/*
 * A TextView draws a rounded underline below its text while it is selected. The line is centred,
 * and its length comes from the first line's text width less eight stroke widths, with a 2dp
 * stroke. Its vertical position comes from font metrics, so it sits just under the text's descent.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lb.library.DisplayUtil;

@SuppressWarnings("unused")
public class LineTextView extends AppCompatTextView {

    /**
     * Set to 2dp in every constructor.
     */
    private int strokeWidth;

    public LineTextView(Context context) {
        super(context);
        strokeWidth = DisplayUtil.dp2px(getContext(), 2);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = DisplayUtil.dp2px(getContext(), 2);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = DisplayUtil.dp2px(getContext(), 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn only in the selected state, after the text, so it appears over the
        // text.
        if (isSelected()) {
            // This is the view's own text paint, so the stroke width and cap set here stay on it
            // after drawing.
            Paint paint = getPaint();
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            String text = getText().toString();
            if (getLayout().getLineCount() > 1) {// 如果超过一行，只按第一行的内容计算线宽
                text = text.substring(getLayout().getLineStart(0), getLayout().getLineEnd(0));
            }
            // Eight stroke widths are taken off the text width; a 200px line with a 6px stroke
            // gives a 152px underline.
            float width = paint.measureText(text, 0, text.length()) - strokeWidth * 8;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int textViewMiddle = getHeight() / 2;
            // 计算文字的基线位置
            float fontMiddle = textViewMiddle + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;

            // Sits one stroke width below the lowest descent.
            float position = fontMiddle + strokeWidth + fontMetrics.descent;
            // Centred horizontally on the view, not on the text's gravity.
            canvas.drawLine((getWidth() - width) / 2, position, (getWidth() + width) / 2, position, paint);
        }
    }
}
