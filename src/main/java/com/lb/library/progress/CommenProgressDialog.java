/*
 * Builds a progress dialog entirely in code: a row holding a ProgressBar and a text, with 24dp
 * padding, placed in a non-cancelable CommenBaseDialog that is shown at once and returned to the
 * caller.
 */
package com.lb.library.progress;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lb.library.DisplayUtil;
import com.lb.library.dialog.CommenBaseDialog;

/** A spinner with a text that the user can't dismiss; closed by CommenBaseDialog.dismissAll. */
public class CommenProgressDialog extends CommenBaseDialog {

    protected CommenProgressDialog(Context context) {
        super(context);
    }

    public static CommenProgressDialog showProgressDialog(Activity activity, String text) {
        int padding = DisplayUtil.dp2px(activity, 24);
        LinearLayout layout = new LinearLayout(activity);
        // LinearLayout is horizontal by default, so the spinner and the text sit side by side,
        // centred vertically.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text);
        // Only left padding, which spaces the text from the spinner by the same 24dp as the outer
        // padding.
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);

        CommenProgressDialog dialog = new CommenProgressDialog(activity);
        dialog.setView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
