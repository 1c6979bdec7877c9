package com.prisario.camera.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.attrs.StyleableAttrIds;

/**
 * A switch row of the settings: title and summary (same attributes as SettingTextView) and the
 * compat compound drawables (drawableStartCompat...).
 */
public class SettingSwitch extends SwitchCompat {
    private String text1;
    private String text2;

    public SettingSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.switchStyle);
    }

    public SettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.SettingTextView);
        text1 = typedArray.getString(0);
        text2 = typedArray.getString(1);
        typedArray.recycle();
        new CompoundDrawableHelper(this).applyAttributes(attrs, defStyleAttr);
        if (text1 != null) {
            SettingTextFormatter.getInstance().applyText(this, text1, text2);
        }
    }

    public void setText(String s1, String s2) {
        this.text1 = s1;
        this.text2 = s2;
        SettingTextFormatter.getInstance().applyText(this, text1, text2);
    }
}
