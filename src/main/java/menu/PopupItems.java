/*
 * Builds a new three-entry list on each call, ordered left, right, 180, which is the top-to-bottom
 * order BaseTitleMenu shows.
 */
package menu;

import java.util.ArrayList;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

/**
 * The rotate sub-menu.
 */
public class PopupItems {
    public static List<PopupItem> getSubPopupItems() {
        List<PopupItem> list = new ArrayList<>();
        list.add(PopupItem.create(R.string.rotate_left));
        list.add(PopupItem.create(R.string.rotate_right));
        list.add(PopupItem.create(R.string.rotate_180));
        return list;
    }
}
