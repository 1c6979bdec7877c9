package display;

import android.app.Activity;
import android.view.WindowManager;

import app.settings.AppSettings;

/**
 * Screen brightness of the camera and save screens: full brightness while HD preview is on, while
 * the front (screen) flash shows, and across the hand-over to the save screen.
 */
public class HdPreviewHelper {
    private final Activity activity;
    private boolean active;
    private boolean flashShowing;
    private boolean previewing;
    private boolean hdPreview;

    public HdPreviewHelper(Activity activity) {
        this.activity = activity;
        hdPreview = AppSettings.getInstance().isHDPreview();
    }

    /** Front flash on. */
    public void show() {
        flashShowing = true;
        apply();
    }

    public void hide() {
        flashShowing = false;
        apply();
    }

    /** Keeps the brightness while the save screen opens. */
    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
        apply();
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            previewing = false;
        }
        apply();
    }

    /** Re-reads the HD preview setting. */
    public void refresh() {
        hdPreview = AppSettings.getInstance().isHDPreview();
        apply();
    }

    /** Leaves the brightness as it is when keep is true (the camera screen takes over), else resets it. */
    public void release(boolean keep) {
        active = false;
        previewing = keep;
        apply();
    }

    private void apply() {
        boolean bright = (active && (hdPreview || flashShowing)) || previewing;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float value = bright ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        if (lp.screenBrightness != value) {
            lp.screenBrightness = value;
            activity.getWindow().setAttributes(lp);
        }
    }
}
