package com.prisario.gallery.base;

import com.prisario.camera.activity.base.BaseActivity;

/**
 * Base of the gallery screens: the app's base activity (language, storage check, bus) with the
 * gallery's own bus switch.
 */
public abstract class BaseGalleryActivity extends BaseActivity {
    protected boolean needRegisterAppBus() {
        return false;
    }

    @Override
    protected boolean isBusNeeded() {
        return needRegisterAppBus();
    }
}
