/*
 * Mutable flag holder that RequestConfigTask fills from parsed JSON; it stays false until
 * setEnabled is called.
 */
package ads.request;

public class AdConfig {

    /** Whether official ads are enabled. */
    private boolean enableOfficialAds;

    public boolean isEnabled() {
        return enableOfficialAds;
    }

    public void setEnabled(boolean enable) {
        this.enableOfficialAds = enable;
    }
}
