/*
 * Help screen for managing a subscription. It has a ViewFlipper whose page follows
 * DebugFlags.debugEnabled, two views that open ActivityBillingPurchase, and three collapsible
 * question sections. Each section's title view uses its selected state as the expanded flag, and
 * toggleItemExpended shows the description only while the title is selected. Because isBusNeeded
 * returns true, onBillingStateChanged receives BillingStateEvent and reapplies the same page
 * choice.
 */
package com.prisario.camera.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import app.settings.DebugFlags;
import app.support.BillingStateEvent;

import com.prisario.camera.activity.base.BaseActivity;
import com.lb.library.ContextHelper;
import com.lb.library.DisplayUtil;
import com.lb.library.DrawableUtil;
import com.lb.library.StatusBarUtil;
import com.lb.library.ViewUtil;

import event.Subscribe;

import photo.cameraselfie.sweet.camera.R;

public class ActivitySubscriptionManager extends BaseActivity implements View.OnClickListener {
    private ViewFlipper mViewFlipper;
    private View mSubscribeView;
    private TextView mTitleView1;
    private TextView mTitleView2;
    private TextView mTitleView3;
    private TextView mDesView1;
    private TextView mDesView2;
    private TextView mDesView3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription_manager;
    }

    @Override
    protected boolean isBusNeeded() {
        return true;
    }

    @Override
    protected void setSystemUiFlags(Bundle savedInstanceState) {
        StatusBarUtil.setSystemBars(this, true,
                0, true, true,
                0);
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        mViewFlipper = view.findViewById(R.id.subscribe_view_flipper);
        // Page 0 when debug is enabled, page 1 otherwise; the same rule is applied again on each
        // billing event.
        mViewFlipper.setDisplayedChild(DebugFlags.debugEnabled ? 0 : 1);
        mSubscribeView = view.findViewById(R.id.subscribe);
        mSubscribeView.setOnClickListener(this);
        view.findViewById(R.id.subscribe_vip).setOnClickListener(this);
        // Rounded background selector built from the theme color, with 4dp corners.
        ViewUtil.setBackground(mSubscribeView, DrawableUtil.createRoundedSelector(
                ContextHelper.getColor(this, R.color.color_theme),
                654311423, DisplayUtil.dp2px(this, 4)));

        mTitleView1 = view.findViewById(R.id.title_1);
        mTitleView2 = view.findViewById(R.id.title_2);
        mTitleView3 = view.findViewById(R.id.title_3);
        mDesView1 = view.findViewById(R.id.describe_1);
        mDesView2 = view.findViewById(R.id.describe_2);
        mDesView3 = view.findViewById(R.id.describe_3);
        // Description 2 comes from an HTML string resource, and LinkMovementMethod makes its links
        // tappable.
        mDesView2.setText(Html.fromHtml(getResources().getString(R.string.manage_subscription_describe_2)));
        mDesView2.setMovementMethod(LinkMovementMethod.getInstance());
        mDesView3.setText(getString(R.string.manage_subscription_describe_3, "support@mail.example"));

        // Only the first section starts expanded. The three toggle calls then apply each title's
        // state, which hides descriptions 2 and 3.
        mTitleView1.setSelected(true);
        toggleItemExpended(mTitleView1, mDesView1);
        toggleItemExpended(mTitleView2, mDesView2);
        toggleItemExpended(mTitleView3, mDesView3);

        mTitleView1.setOnClickListener(this);
        mTitleView2.setOnClickListener(this);
        mTitleView3.setOnClickListener(this);
    }

    private void toggleItemExpended(TextView titleView, TextView desView) {
        ViewUtil.setGone(desView, !titleView.isSelected());
    }

    @Subscribe
    public void onBillingStateChanged(BillingStateEvent event) {
        // Guards against an event that arrives before bindView has set the flipper.
        if (mViewFlipper != null) {
            mViewFlipper.setDisplayedChild(DebugFlags.debugEnabled ? 0 : 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTitleView1) {
            // Flipping the selected state and then syncing the description lets each tap expand or
            // collapse its section independently of the others.
            mTitleView1.setSelected(!mTitleView1.isSelected());
            toggleItemExpended(mTitleView1, mDesView1);
        } else if (v == mTitleView2) {
            mTitleView2.setSelected(!mTitleView2.isSelected());
            toggleItemExpended(mTitleView2, mDesView2);
        } else if (v == mTitleView3) {
            mTitleView3.setSelected(!mTitleView3.isSelected());
            toggleItemExpended(mTitleView3, mDesView3);
        } else if (v == mSubscribeView || v.getId() == R.id.subscribe_vip) {
            ActivityBillingPurchase.open(this);
        }
    }
}
