/*
 * Singleton reached through getInstance. Its setters store values with no checks, and a later
 * register call replaces the earlier callback rather than adding another one.
 */
package com.lb.library;

import callback.AppCallback;

/** Process-wide state: whether the one-time start-up has run. */
public class AppState {
    private static final AppState INSTANCE = new AppState();
    /**
     * Volatile, so a value set on one thread is seen by reads on others; the other fields are
     * plain.
     */
    private volatile boolean mInitialized;
    private boolean mDebug;
    private AppCallback mCallback;

    public static AppState getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void setInitialized(boolean initialized) {
        mInitialized = initialized;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void register(AppCallback callback) {
        mCallback = callback;
    }
}
