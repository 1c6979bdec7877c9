package ads.settings;

public class AdEnabledFlag {
    private boolean enabled;

    public AdEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
