package com.prisario.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lb.library.StatusBarUtil;

import executor.BackgroundExecutor;

/**
 * Base activity. onCreate runs interceptBeforeSetContentView (true stops here), setSystemUiFlags,
 * sets the layout of getLayoutId (none for 0), then bindView and onContentViewReady. loadData runs
 * loadDataInBackgroundThread on the background executor and hands the result to onDataLoaded on
 * the main thread.
 */
public abstract class BActivity extends AppCompatActivity {
    protected View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (interceptBeforeSetContentView(savedInstanceState)) {
            return;
        }
        setSystemUiFlags(savedInstanceState);
        // Layout id 0: the screen sets its own views, or has none.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        bindView(mContentView, savedInstanceState);
        onContentViewReady();
    }

    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        return false;
    }

    protected void setSystemUiFlags(Bundle savedInstanceState) {
        if (isTranslucentStatusStyle()) {
            StatusBarUtil.setTranslucent(this);
        }
    }

    protected boolean isTranslucentStatusStyle() {
        return true;
    }

    protected boolean isFirstActivity() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View view, Bundle savedInstanceState);

    protected void onContentViewReady() {
    }

    protected void loadData() {
        loadData(null);
    }

    protected void loadData(final Object request) {
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Object result = loadDataInBackgroundThread(request);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            onDataLoaded(request, result);
                        }
                    }
                });
            }
        });
    }

    protected Object loadDataInBackgroundThread(Object request) {
        return null;
    }

    protected void onDataLoaded(Object request, Object result) {
    }
}
