package com.prisario.update;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the update checker library. The update server is out of reach, so every check
 * finds no newer version; the "hide update reminder" choice is kept in preferences.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** Silent check at start: nothing newer, so no reminder. */
    public void checkUpdate(Activity activity, Bundle savedInstanceState) {
    }

    /** Check asked for by the user: the server is out of reach, so it says it could not check. */
    public void checkUpdate(Activity activity) {
        Toast.makeText(activity, "Can't check for updates. Please check the network.", Toast.LENGTH_SHORT).show();
    }

    public void queryNewVersion(Activity activity, OnVersionListener listener) {
        listener.onVersion(new VersionInfo(false));
    }

    public boolean isReminderHidden() {
        return prefs().getBoolean("update_reminder_hidden", false);
    }

    public void setReminderHidden(boolean hidden) {
        prefs().edit().putBoolean("update_reminder_hidden", hidden).apply();
    }

    private static SharedPreferences prefs() {
        Context context = com.lb.library.AppHolder.getInstance().getContext();
        return context.getSharedPreferences("update_manager", Context.MODE_PRIVATE);
    }

    public interface OnVersionListener {
        void onVersion(VersionInfo info);
    }

    public static class VersionInfo {
        private final boolean newVersion;

        VersionInfo(boolean newVersion) {
            this.newVersion = newVersion;
        }

        public boolean hasNewVersion() {
            return newVersion;
        }
    }
}
