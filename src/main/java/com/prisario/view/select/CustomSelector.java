package com.prisario.view.select;

import android.view.View;

/**
 * Paints an item of a select group as selected or not.
 */
public abstract class CustomSelector {
    public abstract void updateItem(View v, boolean select);
}
