package makeup.core;

import java.util.Map;

import effect.MakeupEffects;
import menu.MakeupItem;

/**
 * A makeup look: sets up the makeup parts (keyed by their intensity key) and pushes them.
 */
public abstract class MakeupApplier {

    /** Pushes every part, as set up by the subclass, to the makeup params. */
    public void applyMakeup(MakeupEffects params, Map<String, MakeupItem> makeupMap) {
        for (MakeupItem item : makeupMap.values()) {
            item.applyBundle(params);
        }
    }
}
