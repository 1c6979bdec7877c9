package com.prisario.camera.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.attrs.StyleableAttrIds;

/**
 * Formatted text is applied only once both the title and the summary are non-null. Until then, the
 * displayed text is left unchanged.
 */
public class SettingTextView extends AppCompatTextView {
    private String text1;
    private String text2;

    public SettingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.SettingTextView);
        text1 = typedArray.getString(0);
        text2 = typedArray.getString(1);
        typedArray.recycle();
        if (text1 != null && text2 != null) {
            SettingTextFormatter.getInstance().applyText(this, text1, text2);
        }
    }


    /**
     * Keeps the title from XML or setText, and replaces only the summary.
     */
    public void setSummaryText(String s2) {
        this.text2 = s2;
        if (text1 != null && text2 != null) {
            SettingTextFormatter.getInstance().applyText(this, text1, text2);
        }
    }

    public void setText(String s1, String s2) {
        this.text1 = s1;
        this.text2 = s2;
        if (text1 != null && text2 != null) {
            SettingTextFormatter.getInstance().applyText(this, text1, text2);
        }
    }
}
