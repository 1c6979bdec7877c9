/*
 * Static helpers for the video player screen. The TextureView's size comes from the video's own
 * dimensions and a size mode: getVideoSize picks the matching ScreenSizeHelper calculation, and
 * layoutVideoView applies the result times a scale factor, resizing the night-mode overlay to
 * match. Other helpers switch fullscreen and immersive system UI on or off together, color the
 * system bars, and map the stored orientation preference both to a toolbar icon and to the
 * activity's requested orientation.
 */
package app.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisario.adv.NativeAdsContainer;
import com.prisario.gallery.activity.VideoPlayActivity;
import com.lb.library.ScreenUtil;

import photo.cameraselfie.sweet.camera.R;

public abstract class PlayerLayoutHelper {
    /**
     * Returns {width, height} in pixels, from the video's width and height. Either
     * one being 0 gives {0, 0}, which layoutVideoView treats as fill the screen.
     */
    public static float[] getVideoSize(VideoPlayActivity activity, int sizeMode) {
        int videoWidth = PlaybackController.getInstance().getVideoWidth();
        int videoHeight = PlaybackController.getInstance().getVideoHeight();
        if (videoHeight == 0 || videoWidth == 0) {
            return new float[]{0.0F, 0.0F};
        }

        // Example: 1920x1080 gives 1.777. Modes 1 and 2 ignore this ratio. Modes 3, 4 and 5
        // replace it with a fixed ratio, and mode 6 or 7 can go past the screen on the other axis.
        // Any other mode, 0 included, keeps the video's own ratio.
        float aspectRatio = ((float) videoWidth) / videoHeight;
        switch (sizeMode) {
            case 1:
                return ScreenSizeHelper.getRealScreenSize(activity);
            case 2:
                return ScreenSizeHelper.fitVideoSize(activity, videoWidth, videoHeight);
            case 3:
                return ScreenSizeHelper.getSize2x1(activity, aspectRatio);
            case 4:
                return ScreenSizeHelper.getSize16x9(activity, aspectRatio);
            case 5:
                return ScreenSizeHelper.getSize4x3(activity, aspectRatio);
            case 6:
                return ScreenSizeHelper.getFitWidthSize(activity, aspectRatio);
            case 7:
                return ScreenSizeHelper.getFitHeightSize(activity, aspectRatio);
            default:
                return ScreenSizeHelper.getSizeByRatio(activity, aspectRatio);
        }
    }

    public static void resizeAdContainer(Activity activity, NativeAdsContainer adContainer) {
        // The cast needs the container's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
        // Uses integer division: a short side of 1080 gives 720 by 540.
        params.width = ScreenUtil.getShortSide(activity) * 2 / 3;
        params.height = ScreenUtil.getShortSide(activity) / 2;
        adContainer.setLayoutParams(params);
    }

    public static void setFullscreenMode(Activity activity, boolean enabled) {
        // All three flags are set or cleared together, so the screen ends fully immersive or fully
        // normal.
        SystemUiHelper.setFullscreen(activity, enabled);
        SystemUiHelper.setNavigationHidden(activity, enabled);
        SystemUiHelper.setImmersiveSticky(activity, enabled);
    }

    public static void setWindowColors(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status and navigation flags must be cleared, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or the bar colors set below have no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int flags = window.getDecorView().getSystemUiVisibility();
        // Lets the content lay out under both bars while the bars themselves show the given color.
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    public static void updateRotateIcon(ImageView imageView) {
        // Reads the same preference as updateOrientation, so the icon always matches the requested
        // orientation.
        int orientation = PlayerPreferences.getInstance().getScreenOrientation();
        switch (orientation) {
            case 1:
                imageView.setImageResource(R.drawable.video_ic_player_screen_portrait);
                break;
            case 2:
                imageView.setImageResource(R.drawable.video_ic_player_screen_landscape);
                break;
            default:
                imageView.setImageResource(R.drawable.video_ic_player_screen_rotate);
                break;
        }
    }

    public static void updateOrientation(VideoPlayActivity activity) {
        int orientation = PlayerPreferences.getInstance().getScreenOrientation();
        switch (orientation) {
            case 1:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case 2:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
        }
    }

    public static void layoutVideoView(VideoPlayActivity activity, TextureView textureView, View overlay, int sizeMode, float scale) {
        if (textureView == null) {
            return;
        }

        float[] sizes = getVideoSize(activity, sizeMode);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        // Centering keeps the video in the middle when the scale makes it larger or smaller than
        // the computed size.
        params.gravity = Gravity.CENTER;

        // a zero size means the video size is unknown, so fill the screen
        params.width = sizes[0] == 0.0F ? ScreenSizeHelper.getScreenSize(activity)[0] : (int) (sizes[0] * scale);
        params.height = sizes[1] == 0.0F ? ScreenSizeHelper.getScreenSize(activity)[1] : (int) (sizes[1] * scale);

        // The overlay is resized only in night mode; it then takes exactly the video's size.
        if (activity.getNightMode()) {
            FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) overlay.getLayoutParams();
            overlayParams.width = params.width;
            overlayParams.height = params.height;
            overlay.setLayoutParams(overlayParams);
        }

        textureView.setLayoutParams(params);
    }
}
