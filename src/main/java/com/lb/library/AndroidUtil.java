/*
 * Helpers for starting and finishing activities, plus the library start hook that registers the
 * activity counter.
 */
package com.lb.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class AndroidUtil {
    /** Library start: counts the app's activities for ActivityLifecycleMonitor's listeners. */
    public static void init(Application application, int appId) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleMonitor.getInstance());
    }

    public static void start(Context context, Class<?> activityClass) {
        // Goes through ContextHelper, so a non-activity context such as the application gets
        // FLAG_ACTIVITY_NEW_TASK.
        ContextHelper.startActivity(context, new Intent(context, activityClass));
    }

    public static void end(Activity activity) {
        activity.finish();
    }
}
