/*
 * Keeps at most one child selected and turns taps on children into selections. Each added child
 * gets this group as its click listener. A click asks onPreSelect whether to veto; if not, the
 * group updates the selection and reports it.
 */
package com.prisario.camera.model.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A row of tabs of which one is selected (child.isSelected()). */
public class SingleSelectGroup extends LinearLayout implements View.OnClickListener {
    /**
     * -1 means no child is selected; children added later take their state from this index, so an
     * index set before the children exist still applies.
     */
    private int selectIndex = -1;
    private OnSingleSelectListener listener;

    public SingleSelectGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(this);
        child.setSelected(indexOfChild(child) == selectIndex);
    }

    /** Selects without telling the listener. */
    public void setSelectIndex(int index) {
        selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            // An out-of-range index, such as -1, clears every child.
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnSingleSelectListener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        // Clicks from a view that is no longer a child (index -1) are ignored.
        if (index < 0 || (listener != null && listener.onPreSelect(this, v, index))) {
            return;
        }
        // Clicking the already selected child still reports onSingleSelect.
        setSelectIndex(index);
        if (listener != null) {
            listener.onSingleSelect(this, v, index);
        }
    }

    public interface OnSingleSelectListener {
        /** true vetoes the selection. */
        default boolean onPreSelect(ViewGroup group, View view, int index) {
            return false;
        }

        void onSingleSelect(ViewGroup group, View view, int index);
    }
}
