package com.prisario.base.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * BFragment's background load: runs loadDataInBackgroundThread off the main thread, then hands the
 * result to onDataLoaded on the main thread while the fragment still has its view.
 */
class LoadDataTask implements Runnable {
    private final BFragment<?> mFragment;
    private final Object mRequest;

    LoadDataTask(BFragment<?> fragment, Object request) {
        mFragment = fragment;
        mRequest = request;
    }

    @Override
    public void run() {
        final Object result = mFragment.loadDataInBackgroundThread(mRequest);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mFragment.isDestroyed()) {
                    mFragment.onDataLoaded(mRequest, result);
                }
            }
        });
    }
}
