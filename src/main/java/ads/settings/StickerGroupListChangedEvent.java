/*
 * Event carrying a single flag, set at construction and read through isEnabled.
 */
package ads.settings;

public class StickerGroupListChangedEvent {
    private boolean enabled;

    public StickerGroupListChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
