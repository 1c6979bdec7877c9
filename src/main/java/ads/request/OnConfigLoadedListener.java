package ads.request;

import com.prisario.adv.AdvManager;
import com.prisario.adv.AdvSettings;

/**
 * Callback invoked when the loaded config enables official ads.
 */
public interface OnConfigLoadedListener {
    /**
     * @param adManager    the shared ad manager
     * @param settings     the settings held by the ad manager
     */
    void onConfigLoaded(AdvManager adManager, AdvSettings settings);
}
