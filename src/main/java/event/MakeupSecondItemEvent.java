package event;

import menu.MakeupSecondItem;

/** Posted on the event bus when a makeup option was selected. */
public class MakeupSecondItemEvent {
    private final MakeupSecondItem item;

    public MakeupSecondItemEvent(MakeupSecondItem item) {
        this.item = item;
    }

    public MakeupSecondItem getItem() {
        return item;
    }
}
