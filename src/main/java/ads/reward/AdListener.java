/*
 * Callbacks an ad agent reports to its listener field as ads load, open, close or fail.
 */
package ads.reward;

import com.google.android.gms.ads.LoadAdError;

/**
 * Events of one ad agent.
 */
public interface AdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdLoaded();

    void onAdFailedToLoad(LoadAdError error);
}
