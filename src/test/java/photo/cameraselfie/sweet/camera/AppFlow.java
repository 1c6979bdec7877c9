package photo.cameraselfie.sweet.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lb.library.AppState;
import com.lb.library.ClickUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.beauty.FaceUnityHelper;
import gallery.GalleryManager;

/**
 * Drives the app in tests as a user would: opens screens, answers permission requests, follows
 * the screens the app starts and lets background work finish.
 */
public final class AppFlow {
    public static final String[] STORAGE = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AppFlow() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** What the welcome screen leaves behind: storage allowed, set up, AI models loaded. */
    public static void ready() {
        grant(STORAGE);
        try {
            // the clock starts again in every test, the last click time of ClickUtil would block taps
            java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            // the app's own gallery index lives in memory: photos of earlier tests don't belong to this one
            java.lang.reflect.Field inserted = GalleryManager.class.getDeclaredField("inserted");
            inserted.setAccessible(true);
            ((java.util.List<?>) inserted.get(GalleryManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppState.getInstance().setInitialized(true);
        FaceUnityHelper.getInstance().configureAiModels();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        settle(1);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /** Opens the screen that the activity started last, or returns null. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Answers the activity's last permission request. */
    public static void answer(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (allow) {
            grant(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Lets the main looper and background work run for about rounds x 100 ms. */
    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Settles until the condition holds (about 10 s at most), else fails. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle(1);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met");
        }
    }

    /** A stand-in's private state (what the app handed it); stand-ins have no getters that only tests would call. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys the screens a test opened, so none stays on the event bus for the next test. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        OPENED.clear();
    }
}
