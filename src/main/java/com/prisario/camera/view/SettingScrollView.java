/*
 * A NestedScrollView that keeps the latest vertical scroll offset so callers can read it later
 * through getScrollTopPosition; the value stays 0 until the first scroll.
 */
package com.prisario.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class SettingScrollView extends NestedScrollView {
    private int scrollTopPosition = 0;

    public SettingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getScrollTopPosition() {
        return scrollTopPosition;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollTopPosition = t;
    }
}
