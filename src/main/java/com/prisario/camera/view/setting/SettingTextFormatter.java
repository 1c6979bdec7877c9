package com.prisario.camera.view.setting;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Shows a setting row as a title line and a smaller, grey summary line below it.
 */
public class SettingTextFormatter {
    private static final SettingTextFormatter INSTANCE = new SettingTextFormatter();
    private static final int SUMMARY_COLOR = 0xFF8A8A8A;

    public static SettingTextFormatter getInstance() {
        return INSTANCE;
    }

    public void applyText(TextView textView, String title, String summary) {
        if (TextUtils.isEmpty(summary)) {
            textView.setText(title);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.append('\n');
        // 4dp of extra space between the title and the summary
        builder.setSpan(new ExtraDescentSpan(4), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        builder.append(summary);
        builder.setSpan(new RelativeSizeSpan(0.8F), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(SUMMARY_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
