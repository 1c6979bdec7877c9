/*
 * Reads listener.getFirstSubPopupItem() on every show; a listener that keeps the default gets the
 * three rotate entries.
 */
package menu;

import android.app.Activity;

import java.util.List;

/**
 * Popup with the listener's FirstSubPopupItem list.
 */
public class RotatePopupMenu extends BaseTitleMenu {
    public RotatePopupMenu(Activity activity, OnMenuItemClickListener listener) {
        super(activity, listener);
    }

    @Override
    protected List<PopupItem> getItems() {
        return listener.getFirstSubPopupItem();
    }
}
