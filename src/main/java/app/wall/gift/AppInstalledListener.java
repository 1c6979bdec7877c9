/*
 * Tracks whether the app has any created or started activities and reacts when that total crosses
 * zero. Going from none to some, it asks the gift data source to check for updates and registers a
 * receiver for package added and removed broadcasts. From the second such start on, it also
 * rechecks which gifts are installed. Going back to none unregisters the receiver, which forwards
 * each package change to the same data source.
 */
package app.wall.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.prisario.appwall.AppWallManager;
import com.prisario.appwall.util.AppWallDebug;
import com.lb.library.ActivityLifecycleMonitor;
import com.lb.library.ReceiverHelper;

public class AppInstalledListener implements ActivityLifecycleMonitor.OnCountChangedListener {
    public static final AppInstalledListener instance = new AppInstalledListener();

    private AppInstalledListener() {
    }

    private Context context;
    private int activityCount;
    private PackageChangeReceiver receiver;
    private boolean firstCheck = true;

    @Override
    public void onAppCountChanged(ActivityLifecycleMonitor.CountInfo change) {
        int count = change.getCreatedCount() + change.getStartedCount();
        // Only transitions matter; an unchanged total leaves all state as it is.
        if (activityCount == count) {
            return;
        }
        if (activityCount == 0 && count > 0) {
            if (AppWallDebug.isDebug()) {
                Log.e("AppInstalledListener", "checkUpdate");
            }
            GiftDataSource source = AppWallManager.getInstance().getDataSource();
            source.checkUpdate();
            if (receiver == null) {
                receiver = new PackageChangeReceiver();
            }
            if (context == null) {
                // The application context is kept so the receiver is registered on a context that
                // outlives any single activity.
                context = change.getContext().getApplicationContext();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addDataScheme("package");
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            ReceiverHelper.registerReceiver(context, receiver, intentFilter, true);

            // The installed-gift recheck is skipped on the very first start and runs on every
            // later return from zero activities.
            if (firstCheck) {
                firstCheck = false;
            } else {
                source.refreshInstalledGifts();
            }
            if (AppWallDebug.isDebug()) {
                Log.e("AppInstalledListener", "registerReceiver");
            }
        } else if (activityCount > 0 && count == 0) {
            if (receiver != null && context != null) {
                context.unregisterReceiver(receiver);
                if (AppWallDebug.isDebug()) {
                    Log.e("AppInstalledListener", "unregisterReceiver");
                }
            }
        }
        // Updated last so the next call compares against this total.
        activityCount = count;
    }

    private static class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String intentData = intent.getDataString();
            if (intentData == null) {
                return;
            }
            // Data strings look like "package:com.example.app", and dropping the eight-character
            // prefix leaves "com.example.app". Any action other than ADDED, such as REMOVED, is
            // reported as not installed.
            String packageName = intentData.startsWith("package:") ? intentData.substring(8) : intentData;
            boolean installed = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
            AppWallManager.getInstance().getDataSource().onGiftInstallStateChanged(packageName, installed);
        }
    }
}
