package setup;

import android.app.Application;

import com.lb.library.ActivityLifecycleMonitor;
import com.lb.library.AppHolder;
import com.prisario.appwall.AppWallManager;

import app.support.BillingHelper;
import app.wall.gift.AppInstalledListener;

/**
 * Starts, once per process, the parts nothing else starts: the context holder, billing (which
 * sets the purchase gate) and the app wall with its package-install listener.
 */
public class AppSetup {
    public static void init(Application application) {
        AppHolder.getInstance().init(application);
        BillingHelper.initBilling();
        BillingHelper.countAppOpen();
        AppWallManager.getInstance().init(application);
        ActivityLifecycleMonitor.getInstance().addListener(AppInstalledListener.instance);
    }
}
