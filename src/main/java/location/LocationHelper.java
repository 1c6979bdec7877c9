/*
 * Holds one shared last-known location and its geocoded address. requestLocation returns at once
 * without permission. Otherwise it picks the newest cached fix among the enabled providers and
 * stores it. It then geocodes that fix on a new thread and posts a WatermarkChangeEvent when an
 * address arrives. The getters read volatile fields without locking. So the address and place can
 * still belong to an earlier fix for a while after location changes.
 */
package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.prisario.camera.watermarks.WatermarkChangeEvent;

import java.util.List;
import java.util.Locale;

import event.EventBus;

/** Last known device location and its address (for photos and the location watermark). */
public class LocationHelper {
    /**
     * hasPermission accepts either of these two permissions.
     */
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final LocationHelper INSTANCE = new LocationHelper();
    /**
     * Written on the caller's thread and read from any thread; volatile makes each new value
     * visible without locks.
     */
    private volatile Location location;
    private volatile String address;
    /**
     * place and address are written only by the geocoding thread, together, after a successful
     * lookup.
     */
    private volatile Address place;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isLocationEnabled(LocationManager manager) {
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Returns true when at least one of the two permissions is granted, so coarse-only access
     * counts.
     */
    public boolean hasPermission(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public double getLatitude() {
        Location l = location;
        // Returns 0 until a location has been stored; getLongitude behaves the same way.
        return l == null ? 0 : l.getLatitude();
    }

    public double getLongitude() {
        Location l = location;
        return l == null ? 0 : l.getLongitude();
    }

    /** Address of the last location, or null. */
    public String getAddress() {
        return address;
    }

    /** The looked-up place of the last location (street, city, country), or null. */
    public Address getPlace() {
        return place;
    }

    /** Reads the newest known location when allowed, then looks its address up in the background. */
    @SuppressLint("MissingPermission")
    public void requestLocation(Activity activity, boolean force) {
        if (!hasPermission(activity)) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        // getProviders(true) lists enabled providers only. Among their cached fixes, the one with
        // the latest timestamp wins.
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        // Without force, a fix no newer than the stored one is ignored. For example, with a stored
        // time of 1000 and a best time of 1000 it returns. With force the same fix is geocoded
        // again.
        if (best == null || (!force && location != null && best.getTime() <= location.getTime())) {
            return;
        }
        location = best;
        // Copies into finals for the lambda. The thread captures the application context, not the
        // activity.
        final Location found = best;
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            try {
                // Asks for at most one result, in Locale.getDefault rather than the app's chosen
                // locale. The call blocks, which is why it runs off the caller's thread.
                List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(found.getLatitude(), found.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    place = a;
                    // Uses the first address line when the Address has any lines (max index 0 or
                    // more), otherwise the locality, which may be null.
                    address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getLocality();
                    // Posted only after a non-empty result. An empty or failed lookup leaves place
                    // and address unchanged and sends no event.
                    EventBus.getInstance().post(new WatermarkChangeEvent());
                }
            } catch (Exception ignored) {
                // no geocoder: the location stays without address
            }
        }).start();
    }

    /** Nothing is kept per caller; present for symmetry with requestLocation. */
    public void removeListener(Object owner) {
    }
}
