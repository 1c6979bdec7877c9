/*
 * Base fragment that keeps its host activity as the typed mActivity, inflates its root view from a
 * subclass layout id and passes it to onBindView. It tracks view lifetime (mDestroyed), resume
 * state (mResumed) and orientation (mLandscape). UI work that needs a resumed fragment goes
 * through runAfterResumed. That method either runs the task at once or parks it in a lazily
 * created ResumeTaskHelper, which onResume drains and onDestroyView clears. loadData posts a
 * request object to the background executor, and subclasses may override the background and result
 * hooks, which by default return null and do nothing.
 */
package com.prisario.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.lb.library.MainHandler;
import com.lb.library.ScreenUtil;

import resume.ResumeTaskHelper;

import executor.BackgroundExecutor;

public abstract class BFragment<T extends BActivity> extends Fragment {
    protected T mActivity;
    protected View mRootView;
    /**
     * Starts true, so isDestroyed reports true until onCreateView has built the view, and again
     * after onDestroyView.
     */
    private boolean mDestroyed = true;
    protected boolean mResumed;
    private ResumeTaskHelper mResumeTaskHelper;
    protected boolean mLandscape;

    protected View createRootView(LayoutInflater inflater) {
        return inflater.inflate(getViewLayoutId(), null);
    }

    public BFragment<T> findChildFragmentById(int id) {
        // getChildFragmentManager throws when the fragment has no host, so an unattached fragment
        // returns null instead.
        if (getHost() == null) {
            return null;
        }
        return (BFragment) getChildFragmentManager().findFragmentById(id);
    }

    public BFragment<T> findChildFragmentByTag(String tag) {
        if (getHost() == null) {
            return null;
        }
        return (BFragment<T>) getChildFragmentManager().findFragmentByTag(tag);
    }

    public FragmentManager getActivityFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public ResumeTaskHelper getResumeTaskHelper() {
        if (mResumeTaskHelper == null) {
            mResumeTaskHelper = new ResumeTaskHelper();
        }
        return mResumeTaskHelper;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    protected void loadData() {
        loadData(null);
    }

    @Override
    public void onAttach(Activity activity) {
        // Set before super so mActivity is available early; onCreate and onCreateView fall back to
        // getActivity if this overload was not called.
        mActivity = (T) activity;
        super.onAttach(activity);
    }

    public void onBackPressed() {
        mActivity.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = ScreenUtil.isLandscape(newConfig);
        // The callback fires only on a real flip. A configuration change that keeps the same
        // orientation leaves onScreenOrientationChanged uncalled.
        if (mLandscape != landscape) {
            mLandscape = landscape;
            onScreenOrientationChanged(mLandscape);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (T) getActivity();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mActivity == null) {
            mActivity = (T) getActivity();
        }
        // Seeded here so the first onConfigurationChanged compares against the orientation the
        // view was built in.
        mLandscape = ScreenUtil.isLandscape(mActivity.getResources().getConfiguration());
        mRootView = createRootView(inflater);
        // Cleared before onBindView so binding code already sees the fragment as live.
        mDestroyed = false;
        onBindView(mRootView, inflater, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        mDestroyed = true;
        // Queued tasks are dropped together with the view, so none runs later against a torn-down
        // hierarchy.
        if (mResumeTaskHelper != null) {
            mResumeTaskHelper.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mResumeTaskHelper != null) {
            mResumeTaskHelper.runPending();
        }
    }

    protected void runAfterResumed(final ResumeTaskHelper.Task task, final boolean replace) {
        // Resume state and the task queue are only touched on the main thread. Calls from other
        // threads re-post themselves and return.
        if (!BackgroundExecutor.isMainThread()) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    runAfterResumed(task, replace);
                }
            });
            return;
        }
        if (mResumed) {
            task.run();
        } else {
            // Not resumed: the task is queued with the replace flag and run from onResume.
            getResumeTaskHelper().add(task, replace);
        }
    }

    protected abstract int getViewLayoutId();

    protected abstract void onBindView(View view, LayoutInflater inflater, Bundle savedInstanceState);

    protected void loadData(final Object request) {
        BackgroundExecutor.getExecutor().execute(new LoadDataTask(this, request));
    }

    protected Object loadDataInBackgroundThread(Object request) {
        return null;
    }

    protected void onDataLoaded(Object request, Object result) {

    }

    protected void onScreenOrientationChanged(boolean landscape) {

    }
}
