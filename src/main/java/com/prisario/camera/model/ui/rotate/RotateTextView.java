/*
 * Registers the text with the shared RotationManager while attached, so it starts at the current
 * rotation and turns with the device. Detaching unregisters it again.
 */
package com.prisario.camera.model.ui.rotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text that stays upright when the device turns. */
public class RotateTextView extends AppCompatTextView {
    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RotationManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        RotationManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }
}
