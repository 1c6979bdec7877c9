package com.prisario.camera.model.ui.scroll;

/** The centred child of an {@link AutoCenterLayout} changed; settled is true once it stays there. */
public interface OnCenterIndexChangedListener {
    void onCenterIndexChanged(int index, boolean settled);
}
