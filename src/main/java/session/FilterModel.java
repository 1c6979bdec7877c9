package session;

import java.util.List;

import app.beauty.BeautyPresets;
import app.effect.EffectItem;
import event.EventBus;
import events.FilterChangedEvent;

/**
 * Filters of one session: the plain filters (type 0) and the "face makeup" filters (type 1), the
 * selected one and each filter's level.
 */
public class FilterModel {
    private final Session session;
    private final List<EffectItem> filters = BeautyPresets.createFilters();
    private final List<EffectItem> makeupFilters = BeautyPresets.createMakeupFilters();
    private EffectItem selected;

    FilterModel(Session session) {
        this.session = session;
        selected = getDefaultFilter();
    }

    public List getFilters(int type) {
        return type == 0 ? filters : makeupFilters;
    }

    public EffectItem getSelectedFilter() {
        return selected;
    }

    /** Selects the filter (null = the default) and posts FilterChangedEvent. */
    public void setSelectedFilter(EffectItem item) {
        EffectItem own = item == null ? null : find(item.getKey());
        selected = own != null ? own : item != null ? item : getDefaultFilter();
        session.push();
        EventBus.getInstance().post(new FilterChangedEvent(selected));
    }

    /** The "origin" filter (no filter). */
    public EffectItem getDefaultFilter() {
        return filters.get(0);
    }

    /** Sets a filter's level from a seek bar fraction (0..1 of its maximum). */
    public void setFilterProgress(String key, float fraction) {
        EffectItem item = find(key);
        if (item != null) {
            item.setValue(fraction * item.getMaxValue());
            session.push();
        }
    }

    /** Selects the filter with that key; an unknown key selects the default. */
    public void selectFilter(String key) {
        setSelectedFilter(find(key));
    }

    public void reset() {
        for (EffectItem item : filters) {
            item.setValue(item.getDefaultValue());
        }
        for (EffectItem item : makeupFilters) {
            item.setValue(item.getDefaultValue());
        }
        setSelectedFilter(null);
    }

    public EffectItem find(String key) {
        if (key == null) {
            return null;
        }
        for (EffectItem item : filters) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        for (EffectItem item : makeupFilters) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }
}
