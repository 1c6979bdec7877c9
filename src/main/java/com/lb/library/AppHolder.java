package com.lb.library;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that has no Context of its own. The start chain fills it.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private Application application;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
