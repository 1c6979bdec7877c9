package com.prisario.base.activity;

import android.app.Application;

import com.lb.library.AppHolder;

/**
 * Base application: fills AppHolder first, so code without a Context of its own can reach one.
 */
public class BApplication extends Application {

    @Override
    public void onCreate() {
        AppHolder.getInstance().init(this);
        super.onCreate();
    }
}
