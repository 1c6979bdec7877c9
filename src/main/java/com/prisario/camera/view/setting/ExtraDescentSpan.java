/*
 * Adds extra space below the lines it spans by enlarging the font descent. Only the density-aware
 * overload does this; the plain overload leaves the metrics untouched.
 */
package com.prisario.camera.view.setting;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.LineHeightSpan;

public class ExtraDescentSpan implements LineHeightSpan.WithDensity {

    private final int extraDescent;

    public ExtraDescentSpan(int extraDescent) {
        this.extraDescent = extraDescent;
    }

    @Override
    public void chooseHeight(CharSequence charSequence, int start, int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm,
                             TextPaint paint) {
        // The amount is scaled by the paint's density and the float result is narrowed back to
        // int. For example, 3 at density 2.5 adds 7.5, turning a descent of 20 into 27.
        fm.descent += extraDescent * paint.density;
    }
}
