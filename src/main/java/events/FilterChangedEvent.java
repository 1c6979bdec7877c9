package events;

import app.effect.EffectItem;

/** Posted on the event bus when the selected filter changed. */
public class FilterChangedEvent {
    private final EffectItem filter;

    public FilterChangedEvent(EffectItem filter) {
        this.filter = filter;
    }

    public EffectItem getFilter() {
        return filter;
    }
}
