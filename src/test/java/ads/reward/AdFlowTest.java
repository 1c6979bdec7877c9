/*
 * Robolectric tests without a reachable network. In the first, the reward ad agent reports only a
 * load failure and refuses to show before and after loading. In the second, the ad config request
 * reports a result only for a cached config that enables ads, does so on the main looper, and
 * writes no cache file when nothing is cached.
 */
package ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.lb.library.FileUtil;
import com.lb.library.StorageUtil;
import com.prisario.adv.AdvManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.request.OnConfigLoadedListener;
import ads.request.RequestConfigTask;
import config.ConfigRequest;

/** The reward ad and the ad config request against the ads stand-in, which is offline. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    @Test
    public void rewardAdFailsToLoadOfflineAndShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        RewardAdAgent agent = new RewardAdAgent(activity, "reward_unit", "reward");
        agent.listener = new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                events.add("failed");
            }
        };
        // showing before anything has loaded does nothing
        assertFalse(agent.showAd(activity));
        // Loads with the agent's own id. Idling the main looper runs the posted callbacks so the
        // listener has fired before the assertion.
        agent.loadAd(agent.id);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one "failed" and no "loaded".
        assertEquals(Arrays.asList("failed"), events);
        assertFalse(agent.showAd(activity));
        agent.release();
    }

    private static List<String> request(String key, String cached) {
        // The cached text is written to this path before the request, the same kind of path the
        // last test checks for absence.
        String path = StorageUtil.getRootPath() + "adv/" + FileUtil.getFileName(key, true);
        if (cached != null) {
            FileUtil.prepareFile(path, true);
            FileUtil.writeString(cached, new File(path));
        }
        List<String> loaded = new ArrayList<>();
        // Records "ads on" only when given the app's AdvManager and its own settings, plus " on
        // main" when called on the main looper, so "ads on on main" means both held.
        OnConfigLoadedListener listener = (manager, settings) -> loaded.add(
                (manager == AdvManager.getInstance() && settings == manager.getSettings() ? "ads on" : "other")
                        + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
        // run is called directly on the test thread; idling afterwards delivers anything the task
        // posted to the main looper.
        new RequestConfigTask(new ConfigRequest(key, listener)).run();
        shadowOf(Looper.getMainLooper()).idle();
        return loaded;
    }

    @Test
    public void adConfigRequestReadsTheCacheAndGoesOnOffline() {
        assertEquals(Arrays.asList("ads on on main"), request("https://config.example/ads_on.json", "{\"enableOfficialAds\": true}"));
        // A cache that disables ads and one with unparsable JSON both end without any callback.
        assertTrue(request("https://config.example/ads_off.json", "{\"enableOfficialAds\": false}").isEmpty());
        assertTrue(request("https://config.example/ads_bad.json", "{enableOfficialAds").isEmpty());
        // nothing cached and the server can't be reached: no ads, nothing cached, the app goes on
        assertTrue(request("https://config.example/ads_none.json", null).isEmpty());
        // With nothing cached and no response, the request creates no cache file.
        assertFalse(new File(StorageUtil.getRootPath() + "adv/ads_none.json").exists());
    }
}
