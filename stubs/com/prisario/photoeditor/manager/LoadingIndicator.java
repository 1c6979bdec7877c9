package com.prisario.photoeditor.manager;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Stand-in for the photo editor library: the app's loading animation. */
public interface LoadingIndicator {
    void showLoading(Activity activity, ConstraintLayout layout);

    void hideLoading(Activity activity, ConstraintLayout layout);
}
