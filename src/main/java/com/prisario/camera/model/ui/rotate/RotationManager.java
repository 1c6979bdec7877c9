package com.prisario.camera.model.ui.rotate;

import android.view.OrientationEventListener;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the registered views upright when the device is turned (the camera screen itself stays in
 * portrait). Listens to the orientation sensor while any view is registered.
 */
public class RotationManager {
    private static final RotationManager INSTANCE = new RotationManager();
    private final List<View> views = new ArrayList<>();
    private OrientationEventListener listener;
    private int rotation;

    public static RotationManager getInstance() {
        return INSTANCE;
    }

    public void register(View view) {
        if (!views.contains(view)) {
            views.add(view);
            view.setRotation(rotation);
        }
        if (listener == null) {
            listener = new OrientationEventListener(view.getContext().getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation != ORIENTATION_UNKNOWN) {
                        setDeviceOrientation(orientation);
                    }
                }
            };
            if (listener.canDetectOrientation()) {
                listener.enable();
            }
        }
    }

    public void unregister(View view) {
        views.remove(view);
    }

    /** Device angle in degrees (0..359); views turn by the opposite quarter turn. */
    public void setDeviceOrientation(int degrees) {
        int quarter = ((degrees + 45) / 90 % 4) * 90;
        int target = quarter == 0 ? 0 : 360 - quarter;
        if (target == rotation) {
            return;
        }
        rotation = target;
        for (View view : new ArrayList<>(views)) {
            view.animate().rotation(target > 180 ? target - 360 : target).setDuration(200).start();
        }
    }

    public void release() {
        views.clear();
        if (listener != null) {
            listener.disable();
            listener = null;
        }
    }
}
