/*
 * Typed get and put helpers over one private SharedPreferences file, looked up through the app
 * context on every call. Named accessors pair a fixed key with its default, so every reader and
 * writer of a setting agrees. Writes use apply, and no value is cached here, so refresh has
 * nothing to do.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

import com.lb.library.AppHolder;

/**
 * The app's one settings store. Each setting is kept under one key, whichever screen reads it.
 */
public class AppSettings {
    /**
     * Eager singleton with no state of its own; every call goes back to the preferences file.
     */
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Resolved on each call, so AppHolder must hold a context before the first read or write; the
     * file name fixes the store all keys share.
     */
    private SharedPreferences prefs() {
        return AppHolder.getInstance().getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    /** Values are read from the store on every call, so there is nothing to reload. */
    public void refresh() {
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /**
     * A null value acts like remove for this key, so the getter then returns its default.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Afterwards the typed getters and named accessors fall back to their defaults.
     */
    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Toggles below default to off except capture sound, front mirror, countdown sound, volume-key
     * capture and follow system language, which default to on.
     */
    public boolean isEnterCamera() {
        return getBoolean("enter_camera", false);
    }

    public void setEnterCamera(boolean value) {
        putBoolean("enter_camera", value);
    }

    public boolean isFloatingShutterButton() {
        return getBoolean("floating_shutter_button", false);
    }

    public void setFloatingShutterButton(boolean value) {
        putBoolean("floating_shutter_button", value);
    }

    public boolean isHDPreview() {
        return getBoolean("hd_preview", false);
    }

    public void setHDPreview(boolean value) {
        putBoolean("hd_preview", value);
    }

    public boolean isCaptureSound() {
        return getBoolean("capture_sound", true);
    }

    public void setCaptureSound(boolean value) {
        putBoolean("capture_sound", value);
    }

    public boolean isMirror() {
        return getBoolean("front_mirror", true);
    }

    public void setMirror(boolean value) {
        putBoolean("front_mirror", value);
    }

    public boolean isCountDownSound() {
        return getBoolean("count_down_sound", true);
    }

    public void setCountDownSound(boolean value) {
        putBoolean("count_down_sound", value);
    }

    public boolean isFocusBeep() {
        return getBoolean("focus_beep", false);
    }

    public void setFocusBeep(boolean value) {
        putBoolean("focus_beep", value);
    }

    public boolean isVibrationFeedback() {
        return getBoolean("vibration_feedback", false);
    }

    public void setVibrationFeedback(boolean value) {
        putBoolean("vibration_feedback", value);
    }

    public boolean isCaptureWithVolumeKeys() {
        return getBoolean("capture_with_volume_keys", true);
    }

    public void setCaptureWithVolumeKeys(boolean value) {
        putBoolean("capture_with_volume_keys", value);
    }

    public boolean isStorageOnSdcard() {
        return getBoolean("storage_on_sdcard", false);
    }

    public void setStorageOnSdcard(boolean value) {
        putBoolean("storage_on_sdcard", value);
    }

    public boolean isSdcardPermissionNeeded() {
        return getBoolean("sdcard_permission_needed", false);
    }

    public void setSdcardPermissionNeeded(boolean value) {
        putBoolean("sdcard_permission_needed", value);
    }

    public boolean isFollowSystemLanguage() {
        return getBoolean("follow_system_language", true);
    }

    public void setFollowSystemLanguage(boolean value) {
        putBoolean("follow_system_language", value);
    }

    /** The folder photos and videos are saved in. */
    public String getStoragePath() {
        // When nothing is stored, the default is the Camera folder under the public DCIM
        // directory, built anew on each call; setStoragePath stores any string unchecked.
        return getString("storage_path", new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath());
    }

    public void setStoragePath(String path) {
        putString("storage_path", path);
    }

    public boolean isTouchCapture() {
        return getBoolean("touch_capture", false);
    }

    public void setTouchCapture(boolean value) {
        putBoolean("touch_capture", value);
    }

    /**
     * Stored as a bare index, 0 until set; the grid line type below works the same way.
     */
    public int getTimerIndex() {
        return getInt("timer_index", 0);
    }

    public void setTimerIndex(int index) {
        putInt("timer_index", index);
    }

    public int getGridLineType() {
        return getInt("grid_line_type", 0);
    }

    public void setGridLineType(int type) {
        putInt("grid_line_type", type);
    }

    /** Manual save: each photo opens the save screen instead of being saved at once. */
    public boolean isManualSave() {
        return getBoolean("manual_save", false);
    }

    public void setManualSave(boolean value) {
        putBoolean("manual_save", value);
    }

    /** The flash index when the camera has a flash, else the torch index. */
    public int getFlashIndex(boolean flash) {
        // Flash and torch keep separate keys, so a value set for one never changes the other; both
        // default to 0.
        return getInt(flash ? "flash_index" : "torch_index", 0);
    }

    public void setFlashIndex(int index, boolean flash) {
        // The flag must match the one used when reading, or the value lands under the other key.
        putInt(flash ? "flash_index" : "torch_index", index);
    }
}
