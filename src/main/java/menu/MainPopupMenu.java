/*
 * Reads listener.getMainPopupItem() on every show, so the listener may return a different list
 * each time the menu opens.
 */
package menu;

import android.app.Activity;

import java.util.List;

/**
 * Popup with the listener's MainPopupItem list.
 */
public class MainPopupMenu extends BaseTitleMenu {
    public MainPopupMenu(Activity activity, OnMenuItemClickListener listener) {
        super(activity, listener);
    }

    @Override
    protected List<PopupItem> getItems() {
        return listener.getMainPopupItem();
    }
}
