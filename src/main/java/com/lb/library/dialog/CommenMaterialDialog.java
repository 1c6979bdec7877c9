/*
 * One static call turns the plain fields of Builder into a shown dialog. showCommenDialog copies
 * the title, message, optional padded content view, up to two buttons and the cancel flags onto a
 * new dialog, then shows it. Because the class extends CommenBaseDialog, the shown dialog is added
 * to the list that dismissAll closes.
 */
package com.lb.library.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lb.library.DisplayUtil;

/** Message or custom-view dialog with up to two buttons, described by a {@link Builder}. */
public class CommenMaterialDialog extends CommenBaseDialog {

    /**
     * Fields are read only when showCommenDialog runs. PermissionHelper and
     * PermissionSettingsDialog write listener fields into a caller's Builder before showing it, so
     * a reused Builder keeps those listeners.
     */
    public static class Builder {
        public String title;
        public String message;
        public View contentView;
        /** Padding around contentView in px; a negative value means the default 24dp. */
        public int contentPaddingTop = -1;
        public int contentPaddingLeft = -1;
        public int contentPaddingRight = -1;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable = true;
        public boolean cancelOnTouchOutside = true;
    }

    protected CommenMaterialDialog(Context context) {
        super(context);
    }

    /** A button shows when it has a text or a listener; its text defaults to OK / Cancel. */
    public static CommenMaterialDialog showCommenDialog(Activity activity, Builder builder) {
        CommenMaterialDialog dialog = new CommenMaterialDialog(activity);
        // The title is passed on even when null, unlike message, which is set only when present.
        dialog.setTitle(builder.title);
        if (builder.message != null) {
            dialog.setMessage(builder.message);
        }
        if (builder.contentView != null) {
            int def = DisplayUtil.dp2px(activity, 24);
            // Bottom padding is always 0. Every other side uses its Builder value, or the 24dp
            // default when that value is negative, so an explicit 0 gives no padding on that side.
            dialog.setView(builder.contentView, pad(builder.contentPaddingLeft, def), pad(builder.contentPaddingTop, def),
                    pad(builder.contentPaddingRight, def), 0);
        }
        // A listener alone is enough to add the button, labelled with the system OK string. A text
        // with no listener gives a button that only closes the dialog.
        if (builder.positiveText != null || builder.positiveListener != null) {
            dialog.setButton(BUTTON_POSITIVE, builder.positiveText != null ? builder.positiveText
                    : activity.getString(android.R.string.ok), builder.positiveListener);
        }
        // The negative button follows the same rule, falling back to the system Cancel string.
        if (builder.negativeText != null || builder.negativeListener != null) {
            dialog.setButton(BUTTON_NEGATIVE, builder.negativeText != null ? builder.negativeText
                    : activity.getString(android.R.string.cancel), builder.negativeListener);
        }
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    private static int pad(int value, int def) {
        return value < 0 ? def : value;
    }
}
