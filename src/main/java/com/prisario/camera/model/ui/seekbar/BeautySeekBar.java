/*
 * Wraps AppCompatSeekBar so callers work in [min, max] while the base bar always runs from 0 to
 * max-min. The constructor installs a private platform listener that adds min back before
 * forwarding to this class's own listener type. The F methods convert between fractions of the
 * span and raw progress, which lets setMinAndMax keep the thumb at the same relative place. onDraw
 * adds a small white dot at the preset fraction.
 */
package com.prisario.camera.model.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar over [min, max] (min may be negative) with an optional preset marker. Progress is
 * reported in that range; the F methods use the 0..1 fraction of it.
 */
public class BeautySeekBar extends AppCompatSeekBar {
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min;
    private int max = 100;
    /**
     * -1 keeps the marker hidden; onDraw only draws values in 0..1.
     */
    private float presetF = -1;
    private OnSeekBarChangeListener listener;

    public BeautySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base bar's maximum is the span, 100 with the default 0..100.
        super.setMax(max - min);
        markPaint.setColor(Color.WHITE);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shifts raw progress into [min, max], e.g. min -50 and raw 30 gives -20.
                if (listener != null) listener.onProgressChanged(BeautySeekBar.this, progress + min, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(BeautySeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(BeautySeekBar.this);
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMinAndMax(int min, int max) {
        // Read before min and max change, since it divides by the old span; e.g. 0.75 of 0..100
        // becomes raw 75 on -50..50, reported as 25.
        float f = getProgressF();
        this.min = min;
        this.max = max;
        super.setMax(max - min);
        setProgressF(f);
    }

    public void setProgressF(float f) {
        // f is a fraction of the span, not a value: 0.5 on -50..50 gives raw 50, reported 0.
        setProgress(Math.round(f * (max - min)));
    }

    public float getProgressF() {
        // An empty range reports 0 rather than dividing by zero.
        return max == min ? 0 : getProgress() / (float) (max - min);
    }

    /** Marker at this fraction; -1 hides it. */
    public void setPresetValueF(float f) {
        presetF = f;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (presetF >= 0 && presetF <= 1) {
            // Marker x follows the area between the paddings, e.g. padding 20 each side, width 440
            // and 0.25 gives 20 + 0.25 * 400 = 120.
            float x = getPaddingLeft() + presetF * (getWidth() - getPaddingLeft() - getPaddingRight());
            canvas.drawCircle(x, getHeight() / 2f, getResources().getDisplayMetrics().density * 3, markPaint);
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(BeautySeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(BeautySeekBar seekBar);

        void onStopTrackingTouch(BeautySeekBar seekBar);
    }
}
