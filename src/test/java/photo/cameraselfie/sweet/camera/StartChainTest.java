/*
 * Checks the launch chain from the welcome screen: the storage prompt, the screen reached after
 * it, and the route a cold start takes when it begins on an inner screen. setUp marks the app
 * uninitialised and turns off start-with-camera, so each test starts cold. Tests answer the
 * welcome screen's permission prompt through AppFlow and then poll until the next screen opens.
 */
package photo.cameraselfie.sweet.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.library.AppState;
import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.FUSettingsActivity;
import com.prisario.camera.activity.MainActivity;
import com.prisario.camera.activity.WelcomeActivity;
import com.prisario.camera.activity.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void setUp() {
        // AppState and AppSettings are singletons that keep earlier tests' values, so both are
        // reset to a cold start that lands on the home screen.
        AppState.getInstance().setInitialized(false);
        AppSettings.getInstance().setEnterCamera(false);
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    private static Activity launch() {
        // The explicit class is combined with the launcher action and category, so the welcome
        // screen sees a launcher start.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppFlow.app(), WelcomeActivity.class);
        return AppFlow.open(WelcomeActivity.class, intent);
    }

    private static Activity waitForNext(Activity from) throws Exception {
        // Polls up to 40 times, one settle round each, for the screen the given activity started.
        // It fails with that activity's name if none appears.
        for (int i = 0; i < 40; i++) {
            Activity next = AppFlow.follow(from);
            if (next != null) {
                return next;
            }
            AppFlow.settle(1);
        }
        throw new AssertionError("no screen opened after " + from.getClass().getSimpleName());
    }

    @Test
    public void launcherAsksForStorageAndReachesHome() throws Exception {
        Activity welcome = launch();
        AppFlow.answer(welcome, true);
        Activity home = waitForNext(welcome);
        assertTrue(home instanceof MainActivity);
        assertTrue(welcome.isFinishing());
        // Getting through the welcome screen marks the app initialised.
        assertTrue(AppState.getInstance().isInitialized());
        assertNotNull(home.findViewById(R.id.main_camera_btn));
        assertNotNull(home.findViewById(R.id.gallery_btn));
        // Ten rounds let the template list fill; it must then have more than one item.
        AppFlow.settle(10);
        RecyclerView templates = home.findViewById(R.id.template_recycler);
        assertTrue(templates.getAdapter().getItemCount() > 1);
    }

    @Test
    public void startWithCameraOpensTheCamera() throws Exception {
        AppSettings.getInstance().setEnterCamera(true);
        // Storage is granted beforehand, so the welcome screen can go on without an answer,
        // straight to the camera.
        AppFlow.grant(AppFlow.STORAGE);
        Activity welcome = launch();
        assertTrue(waitForNext(welcome) instanceof ActivityFuCamera);
    }

    @Test
    public void deniedStorageShowsTheSettingsDialog() {
        Activity welcome = launch();
        AppFlow.answer(welcome, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Denying storage keeps the user on the welcome screen with a dialog showing.
        assertTrue(!welcome.isFinishing());
    }

    @Test
    public void coldOpenGoesThroughWelcomeAndComesBack() throws Exception {
        Activity settings = AppFlow.open(FUSettingsActivity.class);
        // While the app is uninitialised, settings finishes at once and hands over to welcome.
        // Welcome carries the settings class name as its target, and returns to settings after
        // storage is allowed.
        assertTrue(settings.isFinishing());
        Activity welcome = AppFlow.follow(settings);
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(FUSettingsActivity.class.getName(), welcome.getIntent().getStringExtra(BaseActivity.KEY_TARGET_CLASS_NAME));
        AppFlow.answer(welcome, true);
        Activity back = waitForNext(welcome);
        assertTrue(back instanceof FUSettingsActivity);
        assertTrue(!back.isFinishing());
    }
}
