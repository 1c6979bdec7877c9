/*
 * Keeps two running counts of activities: created minus destroyed, and started minus stopped. It
 * gets them from the platform's activity lifecycle callbacks once registered with an Application,
 * which AndroidUtil.init does. After each change it builds a CountInfo snapshot and hands it to
 * every listener, with the activity that caused the change as the context. Resume, pause and
 * state-save events leave both counts as they are.
 */
package com.lb.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Counts created and started activities and tells its listeners whenever a count changes. */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();
    private final List<OnCountChangedListener> mListeners = new ArrayList<>();
    /**
     * Number of activities alive; zero means none exist.
     */
    private int mCreatedCount;
    /**
     * Number of activities visible; zero means the app is in the background.
     */
    private int mStartedCount;

    public interface OnCountChangedListener {
        void onAppCountChanged(CountInfo info);
    }

    public static class CountInfo {
        private final int mCreatedCount;
        private final int mStartedCount;
        private final Context mContext;

        CountInfo(int createdCount, int startedCount, Context context) {
            mCreatedCount = createdCount;
            mStartedCount = startedCount;
            mContext = context;
        }

        public int getCreatedCount() {
            return mCreatedCount;
        }

        public int getStartedCount() {
            return mStartedCount;
        }

        public Context getContext() {
            return mContext;
        }
    }

    public static ActivityLifecycleMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * A listener already in the list, by equals, is not added twice.
     */
    public void addListener(OnCountChangedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void notifyChanged(Activity activity) {
        CountInfo info = new CountInfo(mCreatedCount, mStartedCount, activity);
        // Walks a copy, so a listener may add listeners while being notified without a
        // ConcurrentModificationException.
        for (OnCountChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onAppCountChanged(info);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCreatedCount++;
        notifyChanged(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        notifyChanged(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When activity A opens B, B is started before A is stopped: the count goes 1, 2, 1 and
        // never falls to 0 during the switch.
        mStartedCount--;
        notifyChanged(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mCreatedCount--;
        notifyChanged(activity);
    }
}
