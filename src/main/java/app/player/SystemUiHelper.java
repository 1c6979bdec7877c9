/*
 * Sets or clears single system UI visibility bits on an activity's decor view and keeps every
 * other bit as it was. Adding ORs the flags in, and removing ANDs with their complement. Each
 * setter pairs one flag with these two operations.
 */
package app.player;

import android.app.Activity;
import android.view.View;

public abstract class SystemUiHelper {
    public static void addSystemUiFlags(Activity activity, int flags) {
        addSystemUiFlags(activity.getWindow().getDecorView(), flags);
    }

    public static void addSystemUiFlags(View view, int flags) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | flags);
    }

    public static void clearSystemUiFlags(Activity activity, int flags) {
        removeSystemUiFlags(activity.getWindow().getDecorView(), flags);
    }

    public static void removeSystemUiFlags(View view, int flags) {
        // Example: current bits 0x6 with flags 0x2 leaves 0x4.
        view.setSystemUiVisibility((~flags) & view.getSystemUiVisibility());
    }

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            clearSystemUiFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void setNavigationHidden(Activity activity, boolean hidden) {
        if (hidden) {
            addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            clearSystemUiFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static void setImmersiveSticky(Activity activity, boolean sticky) {
        if (sticky) {
            addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            clearSystemUiFlags(activity, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void setLayoutHideNavigation(Activity activity, boolean hideNavInLayout) {
        if (hideNavInLayout) {
            addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {
            clearSystemUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }
}
