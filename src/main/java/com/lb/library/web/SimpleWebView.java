/*
 * A FrameLayout that inflates a layout holding a WebView, a progress bar and an error panel,
 * configures the WebView, and switches between page and panel as loads start and fail. The chrome
 * client drives the progress bar. The page client hides the bar on finish or failure, shows the
 * panel with a custom or default message on failure when enabled, and hides it again when a new
 * page starts. Navigation, page events and lifecycle calls post a coalesced message to a
 * main-looper handler. onDestroy must come last, since it destroys the WebView.
 */
package com.lb.library.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lb.library.NetworkUtils;
import photo.cameraselfie.sweet.camera.R;

public class SimpleWebView extends FrameLayout {

	private TextView mStateTip;
	private WebView mWebView;
	private ProgressBar mProgressBar;
	private View mStateLayout;
	private OnWebLongClickListener mOnWebLongClickListener;
	private OnStackChangedListener mOnStackChangedListener;

	private String mLoadFailedMessage;
	private boolean mShowErrorView = true;

	@SuppressLint("SetJavaScriptEnabled")
	public SimpleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation attaches the layout's children to this view, so it must precede the
		// findViewById lookups below or they would find nothing.
		View.inflate(context, R.layout.simple_web_view, this);
		mProgressBar = findViewById(R.id.progress_bar);
		mStateLayout = findViewById(R.id.state_layout);
		mStateTip = findViewById(R.id.state_tip);
		mWebView = findViewById(R.id.web_view);

		WebSettings settings = mWebView.getSettings();
		// Compatibility mode lets a secure page load some insecure subresources under the
		// WebView's own policy.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Together with the wide viewport, this zooms a page out so its full width fits the view.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				mProgressBar.setProgress(newProgress);
				// Both ends of the range hide the bar: 0 before loading starts and 100 when done,
				// while for example 45 shows it.
				if (newProgress == 0 || newProgress == 100) {
					mProgressBar.setVisibility(View.INVISIBLE);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgressBar.setVisibility(View.INVISIBLE);
				notifyStackChanged();
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Starting any load hides the error panel, so a retry after a failure brings the
				// page back into view.
				showErrorView(false);
				notifyStackChanged();
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mProgressBar.setVisibility(View.INVISIBLE);
				// With the panel disabled the page stays visible and only the progress bar is
				// hidden; the custom message wins over R.string.load_failed when set.
				if (mShowErrorView) {
					showErrorView(true);
					if (mLoadFailedMessage != null) {
						mStateTip.setText(mLoadFailedMessage);
					} else {
						mStateTip.setText(R.string.load_failed);
					}
				}
				notifyStackChanged();
			}
		});

	}

	private int mBackState = -1, mForwardState = -1;
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			// No stack listener can be registered, so there is nothing to notify.
		}
	};

	private void notifyStackChanged() {
		// Removing any pending message first collapses a burst of calls into one queued message.
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessage(0);
	}


	public boolean canGoBack() {
		return mWebView.canGoBack();
	}

	public boolean canGoForward() {
		return mWebView.canGoForward();
	}

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	public WebView getWebView() {
		return mWebView;
	}

	private final OnLongClickListener mOnLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			return false;
		}
	};

	public void goBack() {
		mWebView.goBack();
		notifyStackChanged();
	}

	public void goForward() {
		mWebView.goForward();
		notifyStackChanged();
	}

	public void loadUrl(String url) {
		// Offline, a bundled asset page loads instead, and the progress bar is not shown for it.
		if(NetworkUtils.isNetworkAvailable(getContext())) {
			if (mProgressBar != null)
				mProgressBar.setVisibility(View.VISIBLE);
			mWebView.loadUrl(url);
		} else {
			mWebView.loadUrl("file:///android_asset/prisario_not_exist.html");
		}
	}

	public void onDestroy() {
		// The WebView is detached from its parent before destroy; neither it nor this view's other
		// methods may be used afterwards.
		mHandler.removeMessages(0);
		if (mWebView.getParent() != null) {
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
		}
		mWebView.removeAllViews();
		mWebView.destroy();
	}

	public void onPause() {
		mWebView.onPause();
		notifyStackChanged();
	}

	public void onResume() {
		mWebView.onResume();
		notifyStackChanged();
	}

	public void setLoadFailedMessage(String message) {
		mLoadFailedMessage = message;
	}


	public void setOnStackChangedListener(OnStackChangedListener onStackChangedListener) {

	}

	public void setOnWebLongClickListener(OnWebLongClickListener onWebLongClickListener) {

	}

	/**
	 * Exactly one of the panel and the WebView is visible, and GONE frees the hidden one's layout
	 * space.
	 */
	private void showErrorView(boolean isShow) {
		if (isShow) {
			mStateLayout.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
		} else {
			mStateLayout.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Affects only later failures; a panel already shown stays until the next page starts.
	 */
	public void setShowErrorView(boolean showErrorView) {
		mShowErrorView = showErrorView;
	}
}
