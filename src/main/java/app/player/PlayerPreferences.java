/*
 * A single shared wrapper over the private "videoplayer_preference" SharedPreferences file that
 * holds the player's brightness, loop type, screen orientation and first-run flag. Unset values
 * read as 0.5, 0, 0 and true. Every setter writes with apply.
 */
package app.player;

import android.content.SharedPreferences;

import com.lb.library.AppHolder;

public class PlayerPreferences {
    private static PlayerPreferences instance;
    private final SharedPreferences prefs;

    private PlayerPreferences() {
        prefs = AppHolder.getInstance().getContext().getSharedPreferences("videoplayer_preference", android.content.Context.MODE_PRIVATE);
    }

    public static PlayerPreferences getInstance() {
        if (instance == null) {
            synchronized (PlayerPreferences.class) {
                if (instance == null) {
                    instance = new PlayerPreferences();
                }
            }
        }
        return instance;
    }

    public float getBrightness() {
        return prefs.getFloat("play_brightness_value", 0.5F);
    }

    public int getLoopType() {
        // Read by PlaybackController.onPlayComplete, where values 0 and 2 have their own branches.
        return prefs.getInt("play_loop_type", 0);
    }

    public int getScreenOrientation() {
        // 1 means portrait, 2 means landscape, and anything else follows the sensor in
        // PlayerLayoutHelper.
        return prefs.getInt("screen_orientation", 0);
    }

    public boolean isFirstTime() {
        return prefs.getBoolean("first_time_video", true);
    }

    public void setFirstTimeDone() {
        // apply updates the in-memory values at once, so an isFirstTime call straight after
        // returns false even before the disk write ends.
        prefs.edit().putBoolean("first_time_video", false).apply();
    }

    public void setBrightness(float value) {
        prefs.edit().putFloat("play_brightness_value", value).apply();
    }

    public void setLoopType(int value) {
        prefs.edit().putInt("play_loop_type", value).apply();
    }

    public void setScreenOrientation(int value) {
        prefs.edit().putInt("screen_orientation", value).apply();
    }
}
