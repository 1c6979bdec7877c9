package com.prisario.view.select;

import android.view.View;

public interface OnItemSelectListener {
    /** Called when the user taps an item; return true to select it. */
    boolean onItemSelect(View v, int position);
}
