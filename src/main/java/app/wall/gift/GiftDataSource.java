/*
 * Owns the in-memory gift list for the app wall and keeps it in step with an updater and with
 * install state. The updater reports loads back through onGiftLoadBegin and onGiftLoadEnd, where a
 * non-empty result is prepared, merged into the list and announced to the callback. While the
 * enabled flag is off, update checks and refresh do nothing, load results are dropped and queries
 * see an empty list. Install changes and background filtering also notify the callback when they
 * alter what is shown.
 */
package app.wall.gift;

import android.util.Log;

import com.prisario.appwall.GiftEntity;
import com.prisario.appwall.util.AppWallDebug;

import giftdata.GiftList;

import poster.PosterLoader;

import giftupdate.GiftDataCallback;
import giftupdate.GiftDataListener;
import giftupdate.GiftUpdater;
import giftupdate.UpdateConfig;

import giftfilter.GiftFilter;
import giftfilter.GiftPreloadFilter;
import giftfilter.GiftQuery;

import executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物行为控制
 * 包括更新/从网络/本地加载礼物，提供本地数据源
 */
public class GiftDataSource implements GiftDataListener {
    private final GiftList gifts = new GiftList();
    private final GiftUpdater updater;
    private final GiftDataCallback listener;

    /**
     * Starts false, so nothing is merged or requested until setEnabled(true) is called.
     */
    private boolean enabled;

    public GiftDataSource(GiftDataCallback listener) {
        this.listener = listener;
        updater = new GiftUpdater(this);
    }

    /**
     * 推广礼物更新完毕
     *
     * @param from   加载方式
     * @param result 加载结果
     */
    @Override
    public void onGiftLoadEnd(int from, GiftList result) {
        if (AppWallDebug.isDebug()) {
            Log.e("DataSource", "onGiftLoadEnd from:" + from + " giftResult:" + (result == null ? "null" : result.toString()));
        }
        // Results arriving while disabled are dropped, though a load with from equal to 1 still
        // signals its end below.
        if (enabled) {
            if (result != null) {
                if (!result.isEmpty()) {
                    result.prepare();
                    gifts.update(result);
                    listener.notifyDataChanged();
                } else if (from == 0) {
                    // An empty result when from is 0 triggers a fresh check, which requests a
                    // network update if the list is empty or the update interval has passed.
                    checkUpdate();
                }
            }
        }
        if (from == 1) {
            listener.notifyLoadFinished();
        }
    }

    /**
     * 推广礼物加载前回调
     */
    @Override
    public void onGiftLoadBegin(int from) {
        if (AppWallDebug.isDebug()) {
            Log.e("DataSource", "onGiftLoadBegin:" + from);
        }
        if (from == 1) {
            listener.notifyLoadBegined();
        }
    }

    /**
     * 检查推广更新
     */
    public void checkUpdate() {
        if (enabled) {
            // An empty list always asks for an update; otherwise one is requested only after the
            // update interval has elapsed since the last update time.
            boolean requestUpdate = gifts.isEmpty();
            if (!requestUpdate) {
                if (System.currentTimeMillis() - UpdateConfig.getLastUpdateTime() > UpdateConfig.getUpdateInterval()) {
                    requestUpdate = true;
                }
            }
            if (AppWallDebug.isDebug()) {
                Log.e("DataSource", "checkUpdate requestUpdate:" + requestUpdate);
            }
            if (requestUpdate) {
                updater.requestUpdate();
            }
        }
    }

    /**
     * 检查更新
     */
    public void checkSubUpdate() {
        if (enabled) {
            boolean requestUpdate = gifts.isEmpty();
            if (!requestUpdate) {
                // Unlike checkUpdate, the elapsed time is measured against the sub-update
                // interval.
                if (System.currentTimeMillis() - UpdateConfig.getLastUpdateTime() > UpdateConfig.getSubUpdateInterval()) {
                    requestUpdate = true;
                }
            }
            if (AppWallDebug.isDebug()) {
                Log.e("DataSource", "checkSubUpdate requestUpdate:" + requestUpdate);
            }
            if (requestUpdate) {
                updater.requestUpdate();
            }
        }
    }

    /**
     * 检查推广版本是否安装
     */
    public void refreshInstalledGifts() {
        if (AppWallDebug.isDebug()) {
            Log.e("DataSource", "checkGiftInstallState isNetTaskRunning:" + isUpdating());
        }
        // Skipped while a network task runs. The list is copied so the background filter works on
        // a snapshot that later changes to the gift list cannot alter, and the callback is
        // notified only when the filter returns a non-empty list.
        if (!isUpdating()) {
            final List<GiftEntity> cachedGifts = new ArrayList<>(gifts.getGifts());
            BackgroundExecutor.getExecutor().execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (!new GiftFilter().filter(cachedGifts).isEmpty()) {
                                listener.notifyDataChanged();
                            }
                        }
                    }
            );
        }
    }

    public void refreshIfEnabled() {
        if (!enabled) return;
        updater.refresh();
    }

    public void clearGifts() {
        gifts.clear();
        listener.notifyDataChanged();
    }

    public Object filterGifts(GiftQuery query) {
        List<GiftEntity> result = gifts.getGifts();
        // While disabled the query runs on an empty list, so callers get the query's result for no
        // input.
        if (!enabled) {
            result = new ArrayList<>(0);
        }
        return query.query(result);
    }

    public GiftDataCallback getListener() {
        return listener;
    }

    public int getGiftCount() {
        return gifts.getCount();
    }

    public boolean isUpdating() {
        return updater.isNetTaskRunning();
    }

    public void onGiftInstallStateChanged(String pkgName, boolean installed) {
        if (AppWallDebug.isDebug()) {
            Log.e("DataSource", "onGiftInstallStateChanged packageName:" + pkgName + " installed:" + installed);
        }
        // The callback is notified only when setInstalled returns true.
        if (gifts.setInstalled(pkgName, installed)) {
            listener.notifyDataChanged();
        }
    }

    public void preloadNextGiftPoster(GiftEntity gift, boolean exist) {
        if (AppWallDebug.isDebug()) {
            Log.v("DataSource", "preloadNextGiftPoster containsSelf:" + exist);
        }
        // The preload filter's result is cast to a list of gifts, and each poster URL in it is
        // handed to the poster loader.
        List<GiftEntity> gifts = (List<GiftEntity>) filterGifts(new GiftPreloadFilter(gift, exist));
        for (GiftEntity entity : gifts) {
            PosterLoader.preload(entity.getPosterUrl());
        }
    }

    public void setEnabled(boolean enabled) {
        // Acts only on a real change: disabling clears the list and notifies, while enabling asks
        // the updater to load from local storage.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (!enabled) {
                gifts.clear();
                listener.notifyDataChanged();
            } else {
                if (AppWallDebug.isDebug()) {
                    Log.e("DataSource", "setAppWallEnable loadFromLocal");
                }
                updater.loadFromLocal();
            }
        }
        this.enabled = enabled;
    }

    //数据加载状态回调
    public interface LoadCallback {
        void onLoadBegined();

        void onLoadFinished();
    }

    public interface DataChangeListener {
        void onDataChanged();
    }
}
