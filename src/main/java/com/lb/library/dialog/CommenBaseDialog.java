package com.lb.library.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Base of the app's dialogs; keeps the shown ones so that dismissAll can close them. */
public class CommenBaseDialog extends AlertDialog {
    private static final List<CommenBaseDialog> sShowing = new ArrayList<>();

    protected CommenBaseDialog(Context context) {
        super(context);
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

    public static void dismissAll() {
        for (CommenBaseDialog dialog : new ArrayList<>(sShowing)) {
            dialog.dismiss();
        }
    }
}
