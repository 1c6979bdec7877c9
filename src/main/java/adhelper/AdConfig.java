package adhelper;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad requests of the app's ad slots.
 */
public final class AdConfig {

    private AdConfig() {
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
