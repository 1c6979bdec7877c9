/*
 * Shared base of the panel effect lists. A subclass fills each row's icon and title through
 * bindItem and may mark rows with a dot (isChanged) or a badge (isPaid), while this class holds
 * the item list, the single selected item and the colours. A full bind runs bindItem and then
 * bindState, while a redraw sent with PAYLOAD_STATE runs bindState alone, so selection, theme or
 * dot changes refresh rows without reloading icons. Several adapters can take turns on one
 * RecyclerView: detach saves the scroll position before another adapter is set, and attach
 * restores it, or scrolls to the selected item when nothing was saved.
 */
package com.prisario.camera.activity.camera.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;
import photo.cameraselfie.sweet.camera.R;
import theme.ThemeStyle;

/**
 * Base of the effect lists of the bottom panels: icon + title items, one selected item (the
 * state), a dot for changed items and a badge for paid ones. Layout item_fu_effect.
 */
public abstract class BaseFuAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any non-empty payload list makes the three-argument onBindViewHolder redraw state only, so
     * this object is a marker and its content does not matter.
     */
    private static final Object PAYLOAD_STATE = new Object();
    protected final LayoutInflater inflater;
    private final int type;
    private final ItemClickListener<T> listener;
    /**
     * Never null, because setItems swaps null for an empty list. The caller's list is kept as is,
     * so changing it later without a notify call leaves the rows stale.
     */
    private List<T> items = new ArrayList<>();
    private T state;
    private int accentColor = Color.WHITE;
    private int textColor = Color.WHITE;
    /**
     * Stays -1 until detach has run, and attach then falls back to the selected item. scrollOffset
     * is the first visible row's pixel left or top edge at detach time.
     */
    private int scrollPosition = -1;
    private int scrollOffset;

    protected BaseFuAdapter(LayoutInflater inflater, int type, ItemClickListener<T> listener) {
        this.inflater = inflater;
        this.type = type;
        this.listener = listener;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getState() {
        return state;
    }

    public void setState(T state) {
        this.state = state;
        notifyStateChanged();
    }

    /** Redraws selection, dots and badges only. */
    public void notifyStateChanged() {
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_STATE);
    }

    public void notifyLanguageChanged() {
        // Titles are set in bindItem, so a language change needs a full rebind rather than the
        // state payload.
        notifyDataSetChanged();
    }

    public void setTheme(ThemeStyle theme) {
        accentColor = theme.getAccentColor();
        notifyStateChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows this adapter's list again: its saved position, else its selected item. */
    public void attach(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A saved position wins over the selection. Example: if detach saved 5 and -12, attach
        // shows row 5 with its leading edge 12 px before the list start.
        if (scrollPosition >= 0) {
            lm.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        } else if (state != null && items.contains(state)) {
            lm.scrollToPosition(items.indexOf(state));
        }
    }

    /** Keeps the list position before another adapter takes the view. */
    public void detach(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // This is -1 (NO_POSITION) when no row is visible. scrollPosition then stays negative,
            // and the next attach uses the selection instead.
            scrollPosition = lm.findFirstVisibleItemPosition();
            View first = lm.findViewByPosition(scrollPosition);
            // The offset is taken along the scroll axis, so scrollToPositionWithOffset puts the
            // row back at the same pixel place.
            scrollOffset = first == null ? 0 : (lm.getOrientation() == RecyclerView.HORIZONTAL ? first.getLeft() : first.getTop());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_fu_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        T item = items.get(position);
        bindItem(h.image, h.title, item);
        bindState(h, item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindState((Holder) holder, items.get(position));
        }
    }

    private void bindState(Holder h, T item) {
        // A null item is never shown as selected, even when state is null too.
        boolean selected = item != null && item.equals(state);
        h.itemView.setSelected(selected);
        h.title.setTextColor(selected ? accentColor : textColor);
        // Keeps the accent's RGB and sets its alpha to 0x66. For example, accent 0xFFFF4081
        // becomes 0x66FF4081, a translucent tint behind the icon.
        h.image.setBackgroundColor(selected ? (accentColor & 0x00FFFFFF) | 0x66000000 : Color.TRANSPARENT);
        // INVISIBLE keeps the dot's space in the layout, while the badge uses GONE and frees its
        // space.
        h.dot.setVisibility(isChanged(item) ? View.VISIBLE : View.INVISIBLE);
        h.badge.setVisibility(isPaid(item) ? View.VISIBLE : View.GONE);
    }

    /** Sets the item's icon and title. */
    protected abstract void bindItem(ImageView image, TextView title, T item);

    protected boolean isChanged(T item) {
        return false;
    }

    protected boolean isPaid(T item) {
        return false;
    }

    private class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final View dot;
        final View badge;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fu_item_image);
            title = itemView.findViewById(R.id.fu_item_title);
            dot = itemView.findViewById(R.id.fu_item_dot);
            badge = itemView.findViewById(R.id.fu_item_badge);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, so it matches the current list after inserts
                // or removals. While a change is pending it is NO_POSITION, and the click is
                // dropped.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(items.get(position), v, position);
                }
            });
        }
    }
}
