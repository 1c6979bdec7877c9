package com.prisario.camera.activity.camera.bottom;

/** Told which bottom overlay type (BaseBottomOverlay.OVERLAY_*) is shown now. */
public interface BottomOverlayListener {
    void onBottomOverlayChanged(int overlayType);
}
