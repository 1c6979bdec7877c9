package com.prisario.view.select;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice among a group of item views: a tap selects the item (if the listener accepts it).
 */
public class SelectGroupHelper implements View.OnClickListener {
    private final CustomSelector selector;
    private final List<View> items = new ArrayList<>();
    private OnItemSelectListener listener;
    private int selectedIndex = -1;

    public SelectGroupHelper(CustomSelector selector) {
        this.selector = selector;
    }

    public void bindViews(View parent, int... ids) {
        items.clear();
        for (int id : ids) {
            View item = parent.findViewById(id);
            item.setOnClickListener(this);
            items.add(item);
        }
        updateItems();
    }

    public List getItems() {
        return items;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects without calling the listener. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        updateItems();
    }

    @Override
    public void onClick(View v) {
        int index = items.indexOf(v);
        if (index < 0 || index == selectedIndex) {
            return;
        }
        if (listener == null || listener.onItemSelect(v, index)) {
            setSelectedIndex(index);
        }
    }

    private void updateItems() {
        for (int i = 0; i < items.size(); i++) {
            selector.updateItem(items.get(i), i == selectedIndex);
        }
    }
}
