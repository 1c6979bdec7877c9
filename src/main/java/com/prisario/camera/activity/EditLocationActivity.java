/*
 * A screen that builds its own layout in code: a text field and a confirm button. The field starts
 * with the saved place text, or with LocationHelper's address when none is saved. Confirming
 * stores the trimmed text under "EDIT_LOCATION", posts a WatermarkChangeEvent for listeners, and
 * closes the screen.
 */
package com.prisario.camera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lb.library.DisplayUtil;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.watermarks.WatermarkChangeEvent;

import app.settings.AppSettings;
import event.EventBus;
import location.LocationHelper;
import photo.cameraselfie.sweet.camera.R;

/**
 * Edits the place text of the location watermark ("EDIT_LOCATION"; empty falls back to the
 * detected address).
 */
public class EditLocationActivity extends BaseActivity {
    private EditText mEditText;

    @Override
    protected int getLayoutId() {
        // 0 makes BActivity skip setContentView, so view in bindView is null and this screen sets
        // its content itself.
        return 0;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // fitsSystemWindows pads the root to keep it clear of the system bars.
        root.setFitsSystemWindows(true);
        int padding = DisplayUtil.dp2px(this, 16);
        root.setPadding(padding, padding, padding, padding);
        mEditText = new EditText(this);
        String place = AppSettings.getInstance().getString("EDIT_LOCATION", null);
        // Both null and empty saved text fall back to the address.
        mEditText.setText(TextUtils.isEmpty(place) ? LocationHelper.getInstance().getAddress() : place);
        root.addView(mEditText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button ok = new Button(this);
        ok.setText(R.string.confirm);
        ok.setOnClickListener(v -> {
            // Saving an empty text clears the custom place, so the next visit shows the detected
            // address again.
            AppSettings.getInstance().putString("EDIT_LOCATION", mEditText.getText().toString().trim());
            EventBus.getInstance().post(new WatermarkChangeEvent());
            finish();
        });
        root.addView(ok, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }
}
