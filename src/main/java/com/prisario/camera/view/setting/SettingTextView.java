/*
 * A text view that shows a title and a summary formatted together by SettingTextFormatter. Both
 * come from XML attributes and can be replaced later, and the text is reformatted only when both
 * are non-null.
 */
package com.prisario.camera.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.attrs.StyleableAttrIds;

public class SettingTextView extends AppCompatTextView {
    private String title;
    private String summary;

    public SettingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.SettingTextView);
        title = typedArray.getString(0);
        summary = typedArray.getString(1);
        typedArray.recycle();
        if (title != null && summary != null) {
            SettingTextFormatter.getInstance().applyText(this, title, summary);
        }
    }


    /**
     * Keeps the current title. When the title is null, the new summary is stored but the displayed
     * text stays as it was.
     */
    public void setSummaryText(String summary) {
        this.summary = summary;
        if (title != null && summary != null) {
            SettingTextFormatter.getInstance().applyText(this, title, summary);
        }
    }

    /**
     * This overload takes two Strings and is separate from TextView's own setText.
     */
    public void setText(String title, String summary) {
        this.title = title;
        this.summary = summary;
        if (title != null && summary != null) {
            SettingTextFormatter.getInstance().applyText(this, title, summary);
        }
    }
}
