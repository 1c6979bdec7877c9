package settings;

import com.lb.library.AppHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.settings.AppSettings;
import photo.cameraselfie.sweet.camera.R;

/** Burst settings: the pause between shots and the number of shots, as chosen in the settings lists. */
public class CountDownSettings {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /** Pause before each next burst shot, in ms (the list item's seconds). */
    public static int getCountDownDuration() {
        Float seconds = itemNumber(R.array.setting_continuous_shooting_time, "continuous_shooting_time");
        return seconds == null ? 0 : Math.round(seconds * 1000);
    }

    /** Shots per burst; an item without a number means unlimited (Integer.MAX_VALUE). */
    public static int getBurstCount() {
        Float count = itemNumber(R.array.setting_continuous_shooting_count, "continuous_shooting_count");
        return count == null || count < 1 ? Integer.MAX_VALUE : count.intValue();
    }

    private static Float itemNumber(int arrayId, String key) {
        String[] items = AppHolder.getInstance().getContext().getResources().getStringArray(arrayId);
        int index = AppSettings.getInstance().getInt(key, 0);
        if (index < 0 || index >= items.length) {
            return null;
        }
        Matcher m = NUMBER.matcher(items[index]);
        return m.find() ? Float.parseFloat(m.group()) : null;
    }
}
