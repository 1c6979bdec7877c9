package model;

import java.util.Map;

import effect.MakeupEffects;
import makeup.core.MakeupApplier;
import menu.MakeupItem;

/** The "no makeup" look: every part goes to its none option. */
public class NoneStyle extends MakeupApplier {

    @Override
    public void applyMakeup(MakeupEffects params, Map<String, MakeupItem> makeupMap) {
        for (MakeupItem item : makeupMap.values()) {
            item.setIntensity(0);
        }
        super.applyMakeup(params, makeupMap);
    }
}
