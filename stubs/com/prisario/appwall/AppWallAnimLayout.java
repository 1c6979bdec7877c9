package com.prisario.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the app wall library's toolbar entry layout (a plain frame).
 */
public class AppWallAnimLayout extends FrameLayout {
    public AppWallAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
