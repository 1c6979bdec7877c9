package com.prisario.camera.watermarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The watermark layer over the preview; its drawing is put onto every photo. */
public class WaterMarkLayout extends FrameLayout {
    public WaterMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Same pixel size as the preview. */
    public void setLayoutParams(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && (lp.width != width || lp.height != height)) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    /** The layer as a bitmap, or null when it shows nothing. */
    public Bitmap getBitmap() {
        if (getChildCount() == 0 || getVisibility() != VISIBLE || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
