/*
 * Base fragment that registers with the EventBus once its view is created and unregisters when the
 * view is destroyed, so events arrive only while a view exists. It also returns empty view-model
 * creation extras.
 */
package com.prisario.camera.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.prisario.base.activity.BFragment;

import event.EventBus;

public abstract class BaseFragment extends BFragment<BaseActivity> {

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getInstance().register(this);
    }
}
