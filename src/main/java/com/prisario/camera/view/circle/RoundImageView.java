/*
 * An image view whose drawing is clipped to a rounded rectangle with a fixed corner radius. The
 * radius is either passed in directly or, in the other constructors, taken from DisplayUtil.dp2px
 * of 5.
 */
package com.prisario.camera.view.circle;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.lb.library.DisplayUtil;

public class RoundImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels, read by the outline provider each time the outline is requested
     * against the view's current width and height.
     */
    private final int radius;

    /**
     * The radius here is used as given, without the DisplayUtil.dp2px call that the other
     * constructors apply.
     */
    public RoundImageView(Context context, int radius) {
        super(context);
        this.radius = radius;
        init();
    }

    private void init() {
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public RoundImageView(Context context) {
        super(context);
        radius = DisplayUtil.dp2px(getContext(), 5.0F);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtil.dp2px(getContext(), 5.0F);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DisplayUtil.dp2px(getContext(), 5.0F);
        init();
    }
}
