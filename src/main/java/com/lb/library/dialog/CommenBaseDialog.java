package com.lb.library.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Base of the app's dialogs; keeps the shown ones so that dismissAll can close them. */
public class CommenBaseDialog extends AlertDialog {
    private static final List<CommenBaseDialog> sShowing = new ArrayList<>();

    protected CommenBaseDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void show() {
        super.show();
        if (!sShowing.contains(this)) {
            sShowing.add(this);
        }
    }

    @Override
    public void dismiss() {
        sShowing.remove(this);
        super.dismiss();
    }

    /** A dialog whose screen was destroyed while it showed is only forgotten: its window is gone. */
    public static void dismissAll() {
        for (CommenBaseDialog dialog : new ArrayList<>(sShowing)) {
            Activity owner = dialog.getOwnerActivity();
            if (owner != null && owner.isDestroyed()) {
                sShowing.remove(dialog);
            } else {
                dialog.dismiss();
            }
        }
    }
}
