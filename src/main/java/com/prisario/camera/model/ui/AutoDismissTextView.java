package com.prisario.camera.model.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A hint text that hides itself after a while. */
public class AutoDismissTextView extends AppCompatTextView {
    private final Runnable dismissTask = this::dismiss;

    public AutoDismissTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; it hides after durationMs, or stays when durationMs is 0. */
    public void setTextAndShow(String text, int durationMs) {
        removeCallbacks(dismissTask);
        setText(text);
        setVisibility(View.VISIBLE);
        if (durationMs > 0) {
            postDelayed(dismissTask, durationMs);
        }
    }

    /** Hides the view only while it shows this text. */
    public void dismissByText(String text) {
        if (getVisibility() == View.VISIBLE && TextUtils.equals(text, getText())) {
            dismiss();
        }
    }

    public void dismiss() {
        removeCallbacks(dismissTask);
        setVisibility(View.GONE);
    }
}
