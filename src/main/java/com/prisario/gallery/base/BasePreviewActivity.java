package com.prisario.gallery.base;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the full-screen preview screens: system bar hiding and the bottom banner slot (no
 * banner ads here, so the slot is hidden unless a screen enables it).
 */
public abstract class BasePreviewActivity extends BaseGalleryActivity {
    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        setDNViewVisibility(isBannerEnable() ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the controls (a tap on the page). */
    public abstract void changeViewShowHide();

    public boolean isBannerEnable() {
        return false;
    }

    public void setDNViewVisibility(int visibility) {
    }

    public boolean isNavigationHide() {
        return false;
    }

    protected void hideStatusBar() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    protected void showStatusBar() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    protected void hideNavigationBar() {
        if (!isNavigationHide()) {
            return;
        }
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
