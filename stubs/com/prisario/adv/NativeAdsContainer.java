// Stand-in for the ad library's native ad slot (com.prisario.adv): an empty frame, since no ad
// loads offline.
package com.prisario.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdsContainer extends FrameLayout {
    public NativeAdsContainer(Context context) {
        super(context);
    }

    public NativeAdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
