/*
 * Builds a settings switch whose text is a title plus an optional summary. The constructor reads
 * both from the SettingTextView attributes, applies the compat compound drawables and hands the
 * pair to SettingTextFormatter. setText later reuses the same formatter.
 */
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
    private String title;
    private String summary;

    public SettingSwitch(Context context, AttributeSet attrs) {
        // Chains with the appcompat switchStyle so the theme's switch look applies when no style
        // is given.
        this(context, attrs, androidx.appcompat.R.attr.switchStyle);
    }

    public SettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.SettingTextView);
        // Indices 0 and 1 follow the attribute order of StyleableAttrIds.SettingTextView.
        title = typedArray.getString(0);
        summary = typedArray.getString(1);
        typedArray.recycle();
        new CompoundDrawableHelper(this).applyAttributes(attrs, defStyleAttr);
        // Without a title attribute the base class keeps whatever text the layout set.
        if (title != null) {
            SettingTextFormatter.getInstance().applyText(this, title, summary);
        }
    }

    public void setText(String title, String summary) {
        this.title = title;
        this.summary = summary;
        SettingTextFormatter.getInstance().applyText(this, title, summary);
    }
}
