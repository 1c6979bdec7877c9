/*
 * Subclasses choose the list through getItems, and show turns it into a vertical column of text
 * rows inside a PopupWindow. A tap dismisses the popup and then reports the item and the anchor
 * view to the listener. The window field holds the most recent popup, which is the one isShowing
 * and onDismiss act on.
 */
package menu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A popup list of text items shown under an anchor view; a tap goes to the listener.
 */
public abstract class BaseTitleMenu {
    public interface OnMenuItemClickListener {
        List<PopupItem> getMainPopupItem();

        /**
         * The default returns the three rotate entries; a listener overrides it to supply other
         * sub-items.
         */
        default List<PopupItem> getFirstSubPopupItem() {
            return PopupItems.getSubPopupItems();
        }

        void onMenuItemClick(PopupItem item, View v);
    }

    protected final Activity activity;
    protected final OnMenuItemClickListener listener;
    private PopupWindow window;

    public BaseTitleMenu(Activity activity, OnMenuItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    protected abstract List<PopupItem> getItems();

    public void show(View anchor) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // This is 12 dp in pixels: at density 2.0, pad is 24, giving rows 24 px of padding top and
        // bottom and 48 px left and right.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (final PopupItem item : getItems()) {
            TextView text = new TextView(activity);
            // The id is a string resource, so setText(int) shows the resolved label.
            text.setText(item.getId());
            text.setTextColor(0xFF222222);
            text.setPadding(pad * 2, pad, pad * 2, pad);
            text.setOnClickListener(v -> {
                onDismiss();
                listener.onMenuItemClick(item, anchor);
            });
            content.addView(text);
        }
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setElevation(8 * activity.getResources().getDisplayMetrics().density);
        // Gravity.END lines the popup up with the anchor's end edge.
        window.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void onDismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
