package boot;

import android.app.Application;

import com.lb.library.AppHolder;

/**
 * Runs from App.attachBaseContext: makes the application reachable through AppHolder before
 * anything else starts.
 */
public class ContextInstaller {
    public static void install(Application application) {
        if (application == null) {
            throw new IllegalStateException("no application");
        }
        AppHolder.getInstance().init(application);
    }
}
