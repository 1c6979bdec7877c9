/*
 * Launches the app from its launcher intent under Robolectric with native graphics, as a user
 * would. It then keeps following the screens it starts and grants every permission it asks for.
 * Once nothing new has happened for 8 rounds in a row, or after 100 rounds in all, it draws the
 * window in front to target/start.png. Each round waits 100 ms of real time and then moves the
 * main looper on by 500 ms, so that background work and posted messages both get a chance to run.
 */
package photo.cameraselfie.sweet.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start (README): the app from its manifest under Robolectric, as a user opens it. Not a test:
 * the plain test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher action and category are limited to the app's package; open then looks up
        // the matching activity through the package manager.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity front = open(launch);
        ShadowActivity.PermissionsRequest answered = null;
        // settles when nothing new has happened for a few rounds (background work included)
        for (int step = 0, quiet = 0; step < 100 && quiet < 8; step++, quiet++) {
            ShadowActivity shadow = shadowOf(front);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // Requests are compared by identity, so the same pending request is answered only
            // once. Any new request also resets the quiet count.
            if (request != null && request != answered) {
                // the user allows what the app asks for
                answered = request;
                quiet = 0;
                // Permissions are granted on the application before the result is delivered, so
                // later permission checks agree with the callback.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                front.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadow.getNextStartedActivity();
            // Only intents that name a component or resolve to an activity are opened. Any others
            // are read from the queue and dropped.
            if (next != null && (next.getComponent() != null || next.resolveActivity(app.getPackageManager()) != null)) {
                System.out.println("Opens: " + next);
                front = open(next);
                quiet = 0;
            }
        }
        System.out.println("In front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture matches the window as it
        // was last measured.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component if it has one, otherwise from the
        // package manager's match. It is then loaded by name.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup takes the activity through create, start and resume. The following idle runs
        // whatever those steps posted to the main looper.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
