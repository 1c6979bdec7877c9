package com.prisario.base.popup;

import java.util.ArrayList;
import java.util.List;

/** Tracks the popups that are showing so a closing screen can dismiss them. */
public class PopupManager {
    private static final List<BasePopup> SHOWING = new ArrayList<>();

    static void add(BasePopup popup) {
        if (!SHOWING.contains(popup)) {
            SHOWING.add(popup);
        }
    }

    static void remove(BasePopup popup) {
        SHOWING.remove(popup);
    }

    public static void releasePopupWindow() {
        for (BasePopup popup : new ArrayList<>(SHOWING)) {
            popup.dismiss();
        }
        SHOWING.clear();
    }
}
