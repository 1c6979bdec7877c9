/*
 * Holds the gift entries and marks each as installed or not by asking the package manager; the
 * badge count is the number not installed.
 */
package giftdata;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lb.library.AppHolder;
import com.prisario.appwall.GiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app wall's current gift list.
 */
public class GiftList {
    /**
     * Exposed directly by getGifts, so callers such as a parser fill it in place.
     */
    private final List<GiftEntity> gifts = new ArrayList<>();

    public boolean isEmpty() {
        return gifts.isEmpty();
    }

    /** Marks each gift installed or not, from the package manager. */
    public void prepare() {
        Context context = AppHolder.getInstance().getContext();
        for (GiftEntity gift : gifts) {
            gift.setInstalled(isInstalled(context, gift.getPackageName()));
        }
    }

    public void update(GiftList other) {
        gifts.clear();
        // Replaces the contents with the other list's entries, so both lists then share the same
        // entity objects.
        gifts.addAll(other.gifts);
    }

    public void clear() {
        gifts.clear();
    }

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    /** Gifts not installed yet (the badge count). */
    public int getCount() {
        int count = 0;
        for (GiftEntity gift : gifts) {
            if (!gift.isInstalled()) {
                count++;
            }
        }
        return count;
    }

    /** True when the gift with this package changed its installed state. */
    public boolean setInstalled(String pkg, boolean installed) {
        // Only the first gift with this package whose state differs is changed; the result is
        // false when none matches or the state was already set.
        for (GiftEntity gift : gifts) {
            if (gift.getPackageName() != null && gift.getPackageName().equals(pkg)
                    && gift.isInstalled() != installed) {
                gift.setInstalled(installed);
                return true;
            }
        }
        return false;
    }

    public static boolean isInstalled(Context context, String pkg) {
        // A missing context or package reads as not installed.
        if (context == null || pkg == null) {
            return false;
        }
        try {
            // Flags 0 asks only whether the package exists; NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return gifts.toString();
    }
}
