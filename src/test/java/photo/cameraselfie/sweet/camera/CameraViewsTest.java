/*
 * Exercises the camera's own views apart from the effect panels: the activity's count-down view, a
 * shutter button and a vertical seek bar built in code with no layout, and a list placed by
 * CenterLinearLayoutManager. Before each test the app is readied, the camera and audio permissions
 * are granted and the choreographer is paused. AppFlow.settle then moves each test forward, and
 * teardown closes every screen.
 */
package photo.cameraselfie.sweet.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.model.ui.CountDownView;
import com.prisario.camera.model.ui.TakenButton;
import com.prisario.camera.model.ui.VerticalSeekBar;
import com.prisario.camera.view.pathlayoutmanager.CenterLinearLayoutManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The camera's own views: the count-down, views made in code, the centring list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraViewsTest {

    @Before
    public void setUp() {
        AppFlow.ready();
        AppFlow.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // animation frames wait for the clock instead of moving it
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        AppFlow.closeAll();
    }

    @Test
    public void aCountDownStartedByTheTaskOfAnotherRunsItsOwnTask() {
        // Mode 0 is passed as the start mode only to get an activity that holds the count-down
        // view.
        Intent intent = new Intent(AppFlow.app(), ActivityFuCamera.class).putExtra(ActivityFuCamera.KEY_START_FOR, 0);
        CountDownView view = AppFlow.open(ActivityFuCamera.class, intent).getCountDownView();
        // An array so the lambda can change the count.
        int[] runs = new int[1];
        // The first count-down's task starts a second one, and only the second task counts a run.
        view.countDown(1000, () -> view.countDown(1000, () -> runs[0]++));
        AppFlow.settle(30);
        // The inner task runs exactly once, and afterwards the view is idle and gone.
        assertEquals(1, runs[0]);
        assertFalse(view.isRunning());
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aShutterAndASeekBarMadeInCodeDrawAndTakeTouches() {
        TakenButton button = new TakenButton(AppFlow.app());
        VerticalSeekBar bar = new VerticalSeekBar(AppFlow.app());
        for (View view : new View[]{button, bar}) {
            // Measured at exactly 100 by 200 and laid out to match, so each view draws into a
            // bitmap of the same size.
            view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 100, 200);
            Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            if (view == bar) {
                // the white track line runs down the middle
                assertNotEquals(0, bitmap.getPixel(50, 20));
            }
        }
        long t = SystemClock.uptimeMillis();
        // A press dims the shutter to 0.4, and lifting the finger 40 ms later brings it back to 1.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        AppFlow.settle(3);
        assertEquals(0.4f, button.getAlpha(), 0.01f);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 100, 0));
        AppFlow.settle(3);
        assertEquals(1f, button.getAlpha(), 0.01f);
    }

    @Test
    public void aCentringListScrollsSmoothlyToAnItemAndCentresIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // An anonymous subclass of the centring manager places the items.
        list.setLayoutManager(new CenterLinearLayoutManager() {
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // 40 items of 50 px make 2000 px, far taller than the 400 px list, so item 20
                // starts off screen.
                return 40;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        AppFlow.settle(2);
        list.smoothScrollToPosition(20);
        AppFlow.settle(30);
        RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(20);
        assertNotNull(target);
        // Centred means the item's middle sits at half the list's 400 px height. For example, top
        // 175 and bottom 225 give (175 + 225) / 2 = 200, with 1 px of leeway for the integer
        // division.
        assertEquals(200, (target.itemView.getTop() + target.itemView.getBottom()) / 2, 1);
    }
}
