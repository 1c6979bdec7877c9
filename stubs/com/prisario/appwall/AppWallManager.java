package com.prisario.appwall;

import android.content.Context;
import android.content.Intent;

import com.lb.library.MainHandler;

import java.util.ArrayList;
import java.util.List;

import app.wall.gift.GiftDataSource;
import giftupdate.GiftDataCallback;

/**
 * Stand-in for the app wall library's facade: owns the app's GiftDataSource, tells registered
 * views (on the main thread) when the gift list changes, and opens the wall screen.
 */
public class AppWallManager implements GiftDataCallback {
    private static final AppWallManager INSTANCE = new AppWallManager();
    private final List<GiftDataSource.DataChangeListener> listeners = new ArrayList<>();
    private final GiftDataSource dataSource = new GiftDataSource(this);

    public static AppWallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        dataSource.setEnabled(true);
    }

    public GiftDataSource getDataSource() {
        return dataSource;
    }

    public void registerListener(GiftDataSource.DataChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(GiftDataSource.DataChangeListener listener) {
        listeners.remove(listener);
    }

    public int getCount() {
        return dataSource.getGiftCount();
    }

    public void open(Context context) {
        Intent intent = new Intent(context, AppWallActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void notifyDataChanged() {
        MainHandler.getInstance().post(() -> {
            for (GiftDataSource.DataChangeListener l : new ArrayList<>(listeners)) {
                l.onDataChanged();
            }
        });
    }

    @Override
    public void notifyLoadFinished() {
    }

    @Override
    public void notifyLoadBegined() {
    }
}
