package com.prisario.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lb.library.RtlUtil;

/** A ConstraintLayout laid out in the direction of the app's language, so start/end mirror in RTL. */
public class RTLConstraintLayout extends ConstraintLayout {

    public RTLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutDirection(RtlUtil.isRtl(context) ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
    }
}
