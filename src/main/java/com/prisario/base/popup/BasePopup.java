/*
 * Base for popups backed by PopupWindow. initAfterConstructor inflates getLayoutId, lets the
 * subclass bind its views, then wraps them in a focusable window of getWidth by getHeight. show
 * registers the popup with PopupManager, and the window's dismiss listener unregisters it, so
 * releasePopupWindow can close popups left open.
 */
package com.prisario.base.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window built from a layout. Subclasses whose fields must be set before binding pass
 * init = false and call initAfterConstructor() themselves.
 */
public abstract class BasePopup {
    protected final Activity mActivity;
    protected View mContentView;
    protected PopupWindow mPopupWindow;

    /**
     * With init true, initAfterConstructor runs inside this constructor, before the subclass's
     * field initialisers, so the abstract hooks must not depend on the subclass's own fields.
     */
    public BasePopup(Activity activity, boolean init) {
        mActivity = activity;
        if (init) {
            initAfterConstructor();
        }
    }

    protected void initAfterConstructor() {
        mContentView = mActivity.getLayoutInflater().inflate(getLayoutId(), null);
        onBindView(mContentView);
        // The last argument makes the window focusable.
        mPopupWindow = new PopupWindow(mContentView, getWidth(), getHeight(), true);
        // Together with setOutsideTouchable, a transparent background lets a touch outside the
        // popup dismiss it without drawing a frame.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // A value of -1 from getAnimationStyle keeps the window's default animation.
        if (getAnimationStyle() != -1) {
            mPopupWindow.setAnimationStyle(getAnimationStyle());
        }
        // The listener runs however the window closes, so PopupManager drops the popup even when
        // it was not closed through dismiss.
        mPopupWindow.setOnDismissListener(() -> {
            PopupManager.remove(this);
            onPopupDismiss();
        });
    }

    protected abstract int getLayoutId();

    protected abstract void onBindView(View view);

    protected int getAnimationStyle() {
        return -1;
    }

    protected abstract int getWidth();

    protected abstract int getHeight();

    protected void onPopupDismiss() {
    }

    protected void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void show(View anchor) {
        // A finishing activity, or a popup that is already showing, is ignored.
        // initAfterConstructor must have run first, or mPopupWindow is null.
        if (mActivity.isFinishing() || isShowing()) {
            return;
        }
        showPopupWindow(anchor);
        PopupManager.add(this);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
