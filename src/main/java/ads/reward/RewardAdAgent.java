/*
 * Loads and shows a Google Mobile Ads rewarded interstitial and forwards the SDK's callbacks to
 * the inherited listener. loadAd requests the ad asynchronously and keeps it in rewardedAd once it
 * arrives; showAd can display it only after that, and release drops it. While an ad is on screen,
 * rewardState records how far the viewing got: shown, then reward earned.
 */
package ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.lb.library.DebugConfig;
import adhelper.AdConfig;

public class RewardAdAgent extends AdAgent {
    /**
     * 0 until a show starts; 1 once the ad is on screen; 2 after the SDK reports the reward was
     * earned.
     */
    private int rewardState = 0;
    /**
     * Set by the load callback and cleared by release; showAd does nothing while it is null.
     */
    private RewardedInterstitialAd rewardedAd;

    protected RewardAdAgent(Context context, String id, String tag) {
        super(context, id, tag);
    }

    @Override
    protected boolean showAd(Activity activity) {
        if (DebugConfig.enabled) {
            Log.e("RewardAdAgent", "showAd:11111");
        }

        // Returns false when no ad has loaded yet or there is no activity, so the caller knows
        // nothing was displayed.
        if (rewardedAd != null && activity != null) {
            if (DebugConfig.enabled) {
                Log.e("RewardAdAgent", "showAd:2222");
            }
            // The callback is attached before show, so a dismissal and a failure to show both end
            // in listener.onAdClosed.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    listener.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    listener.onAdClosed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Reaches 1 here first; if the reward callback later sets 2, a close seen with
                    // state 1 means the ad was shown without a reward.
                    rewardState = 1;
                    listener.onAdOpened();
                }
            });
            rewardedAd.show(activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if (DebugConfig.enabled) {
                                Log.e("RewardAdAgent", "onUserEarnedReward:");
                            }
                            rewardState = 2;
                        }
                    });
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getAdType() {
        return 7;
    }

    @Override
    protected void loadAd(String id) {
        // The load is asynchronous, so the result arrives only through this callback; the log
        // below runs right after the request, before any result.
        RewardedInterstitialAd.load(
                getContext(), id, AdConfig.createAdRequest(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        // Qualified with RewardAdAgent.this because the parameter shadows the
                        // field.
                        RewardAdAgent.this.rewardedAd = rewardedAd;
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        listener.onAdFailedToLoad(loadAdError);
                    }
                });
        if (DebugConfig.enabled) {
            Log.v("RewardAdAgent", "loadAdByOrder:" + this.toString());
        }
    }

    @Override
    protected void release() {
        if (rewardedAd != null) {
            // Detaches the callback so the dropped ad can no longer call back into the listener.
            rewardedAd.setFullScreenContentCallback(null);
            this.rewardedAd = null;
        }
    }
}
