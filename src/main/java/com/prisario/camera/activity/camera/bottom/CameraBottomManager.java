/*
 * Keeps the camera screen's bottom area showing one panel from a fixed set of overlays and tracks
 * them on a back stack. The constructor builds every overlay once, shows the one that matches the
 * start mode and then themes them all. After that, the show methods look up an overlay by type,
 * optionally prime it with a result, mode or category, and push it while detaching the previous
 * top. handleBack and popBackStack pop entries and reattach whatever lies below, and a single
 * listener hears of each change. Lifecycle, reset and theme calls go to every overlay, whether it
 * is shown or not.
 */
package com.prisario.camera.activity.camera.bottom;

import theme.ThemeStyle;
import theme.BottomModeHelper;

import android.widget.FrameLayout;

import app.settings.AppSettings;

import com.prisario.camera.activity.ActivityFuCamera;
import com.prisario.camera.activity.FUEditActivity;
import com.prisario.camera.activity.FUVideoEditActivity;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.activity.camera.overlay.WatermarkBottomOverlay;
import com.prisario.camera.model.ui.TakenButton;
import com.lb.library.ObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import take.TakeTask;

public class CameraBottomManager {
    private final FrameLayout container;
    /**
     * Every overlay, built once in the constructor and not replaced afterwards; lookups scan it in
     * creation order.
     */
    private final List overlays;
    /**
     * Navigation history whose top entry is the current overlay; it holds null only when
     * showOverlay receives null while the stack is empty.
     */
    private final Stack overlayStack;
    /**
     * Null until setListener is called, so the initial overlay shown by the constructor fires no
     * change callback.
     */
    private BottomOverlayListener listener;

    public CameraBottomManager(BaseActivity activity, FrameLayout container, int mode, TakenButton takeButton) {
        this.container = container;
        // The list must exist before findOverlayByType runs on the next lines, or the initial
        // lookup would have nothing to scan.
        this.overlays = createOverlays(activity, this, takeButton);
        this.overlayStack = new Stack();
        BaseBottomOverlay initialOverlay = findOverlayByType(mode);
        showOverlay(initialOverlay, false);
        // Theming runs after the first show; the second createTheme argument is true unless the
        // activity is an FUEditActivity or FUVideoEditActivity.
        applyTheme(BottomModeHelper.createTheme(AppSettings.getInstance().getInt("resize1", 0), !(activity instanceof FUEditActivity) && !(activity instanceof FUVideoEditActivity)));
    }

    /**
     * Returns null for an empty stack rather than letting peek throw EmptyStackException.
     */
    private BaseBottomOverlay getCurrentOverlay() {
        return this.overlayStack.empty() ? null : (BaseBottomOverlay) this.overlayStack.peek();
    }

    private List createOverlays(BaseActivity baseActivity, CameraBottomManager cameraBottomManager, TakenButton takeButton) {
        ArrayList<BaseBottomOverlay> arrayList = new ArrayList();
        arrayList.add(new MainBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new BeautyBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new MakeupBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new FilterBeautyPanel(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new StickerBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new WatermarkBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new CountDownBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new RecordBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new SaveBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new EditBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        arrayList.add(new ContinuousShootingBottomOverlay(baseActivity, cameraBottomManager, takeButton));
        return arrayList;
    }

    /**
     * Used by the show methods that need no priming before the overlay appears.
     */
    private void showOverlayOfType(int overlayType, boolean showAnimation) {
        BaseBottomOverlay overlay = findOverlayByType(overlayType);
        showOverlay(overlay, showAnimation);
    }

    /**
     * Does nothing when the overlay is already attached. It pushes only when the overlay differs
     * from the current top, so re-showing the top after a pop just reattaches it without growing
     * the stack. Example: with stack [main, filter], back pops filter, then showOverlay(main)
     * finds main equal to the top and only attaches it.
     */
    private void showOverlay(BaseBottomOverlay overlay, boolean showAnimation) {
        if (overlay == null || !overlay.isAttached()) {
            BaseBottomOverlay currentOverlay = getCurrentOverlay();
            // Only push when the overlay differs from the one on top of the stack
            if ((overlay == null && this.overlayStack.empty()) || !ObjectUtil.isEqual(currentOverlay, overlay)) {
                if (currentOverlay != null) {
                    currentOverlay.detachFromWindow();
                }
                // In the null-on-empty case this pushes null, which getCurrentOverlay later
                // returns as no overlay.
                this.overlayStack.push(overlay);
            }
            if (overlay != null) {
                overlay.attachToWindow(this.container, showAnimation);
            }
            BottomOverlayListener bottomOverlayListener = this.listener;
            if (bottomOverlayListener != null && overlay != null) {
                bottomOverlayListener.onBottomOverlayChanged(overlay.getOverlayType());
            }
        }
    }

    /**
     * Linear scan that returns the first overlay with the type, or null. The typed show and update
     * methods cast and dereference the result directly, so they rely on the type being one built
     * in createOverlays.
     */
    public BaseBottomOverlay findOverlayByType(int overlayType) {
        int count = this.overlays.size();
        for (int i = 0; i < count; i++) {
            BaseBottomOverlay overlay = (BaseBottomOverlay) this.overlays.get(i);
            if (overlay.getOverlayType() == overlayType) {
                return overlay;
            }
        }
        return null;
    }

    /**
     * Gives OVERLAY_NONE both for an empty stack and for a null top entry.
     */
    public int getCurrentOverlayType() {
        BaseBottomOverlay bottomOverlay = getCurrentOverlay();
        return bottomOverlay != null ? bottomOverlay.getOverlayType() : BaseBottomOverlay.OVERLAY_NONE;
    }

    public MainBottomOverlay getMainOverlay() {
        return (MainBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_MAIN);
    }

    /**
     * Counts the stack entries that are attached; handleBack uses this to ignore back while more
     * than one is on screen, such as during a switch.
     */
    public boolean hasSingleAttachedOverlay() {
        int count = 0;
        for (int i = 0; i < this.overlayStack.size(); i++) {
            if (((BaseBottomOverlay) this.overlayStack.get(i)).isAttached()) {
                count++;
            }
        }
        return count == 1;
    }

    /**
     * Every overlay gets the callback even when it is not on the stack, so setup done here, such
     * as StickerBottomOverlay's event registration, is live for hidden panels too.
     */
    public void dispatchActivityCreated() {
        int count = this.overlays.size();
        for (int i = 0; i < count; i++) {
            ((BaseBottomOverlay) this.overlays.get(i)).onActivityCreated();
        }
    }

    public void dispatchActivityDestroyed() {
        int count = this.overlays.size();
        for (int i = 0; i < count; i++) {
            ((BaseBottomOverlay) this.overlays.get(i)).onActivityDestroyed();
        }
    }

    /**
     * Returns false only when the stack has at most one entry, leaving back handling to the
     * caller. Otherwise the press is consumed. It is ignored while the top refuses back, while
     * another overlay is still attached or while the top's animation runs. If none of these holds,
     * the top is detached and popped and the one below is reattached with animation.
     */
    public boolean handleBack() {
        if (this.overlayStack.size() <= 1) {
            return false;
        }
        BaseBottomOverlay currentOverlay = getCurrentOverlay();
        if (currentOverlay != null) {
            if (!currentOverlay.canBack() || !hasSingleAttachedOverlay() || !currentOverlay.isAnimationEnded()) {
                return true;
            }
            currentOverlay.detachFromWindow();
        }
        this.overlayStack.pop();
        showOverlay(getCurrentOverlay(), true);
        return true;
    }

    /**
     * Unwinds until one entry remains or the top asks to stay through canStayStackWhenBack. Each
     * step reattaches the new top without animation, so intermediate overlays are attached briefly
     * until the next pass detaches them. Example: [main, beauty, countdown] pops countdown, then
     * pops beauty if it cannot stay, and ends on main.
     */
    public void popBackStack() {
        while (this.overlayStack.size() > 1) {
            BaseBottomOverlay currentOverlay = getCurrentOverlay();
            if (currentOverlay == null || currentOverlay.canStayStackWhenBack()) {
                return;
            }
            currentOverlay.detachFromWindow();
            this.overlayStack.pop();
            showOverlay(getCurrentOverlay(), false);
        }
    }

    /**
     * Resets every overlay but leaves the stack as it is.
     */
    public void resetOverlays() {
        int count = this.overlays.size();
        for (int i = 0; i < count; i++) {
            ((BaseBottomOverlay) this.overlays.get(i)).reset();
        }
    }

    /**
     * Passes the packed count value unchanged to the continuous-shooting overlay, which splits it.
     */
    public void updateContinuousShooting(TakeTask result, long info) {
        ContinuousShootingBottomOverlay continuousOverlay = (ContinuousShootingBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_CONTINUOUS_SHOOTING);
        continuousOverlay.showCount(result, info);
    }

    public void setListener(BottomOverlayListener listener2) {
        this.listener = listener2;
    }

    /**
     * Forwarded only while the record overlay is attached, so timer ticks that arrive while
     * another panel is up are dropped.
     */
    public void updateRecordTime(long startTime, float scale) {
        RecordBottomOverlay overlay = (RecordBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_VIDEO_RECORD);
        if (overlay.isAttached()) {
            overlay.updateRecordTime(startTime, scale);
        }
    }

    /**
     * Themes every overlay, not just the visible one, so panels shown later already match.
     */
    public void applyTheme(ThemeStyle theme) {
        int count = this.overlays.size();
        for (int i = 0; i < count; i++) {
            ((BaseBottomOverlay) this.overlays.get(i)).setTheme(theme);
        }
    }

    /**
     * The overlay is primed before showOverlay, so its content updates even when it is already
     * attached and showOverlay does nothing; the edit, save and sticker methods follow the same
     * order.
     */
    public void showBeautyOverlay(boolean showAnimation, int mode) {
        BeautyBottomOverlay overlay = (BeautyBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_BEAUTY);
        overlay.showFaceShapeAdapter(mode);
        showOverlay(overlay, showAnimation);
    }

    public void showContinuousShooting() {
        showOverlayOfType(BaseBottomOverlay.OVERLAY_CONTINUOUS_SHOOTING, true);
    }

    public void showCountDownOverlay(boolean showAnimation) {
        showOverlayOfType(BaseBottomOverlay.OVERLAY_COUNT_DOWN, showAnimation);
    }

    public void showEditOverlay(boolean showAnimation, TakeTask result) {
        EditBottomOverlay overlay = (EditBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_EDIT);
        overlay.setResult(result);
        showOverlay(overlay, showAnimation);
    }

    public void showFilterOverlay(boolean showAnimation) {
        showOverlayOfType(BaseBottomOverlay.OVERLAY_FILTER, showAnimation);
    }

    public void showMainOverlay(boolean showAnimation) {
        showOverlayOfType(BaseBottomOverlay.OVERLAY_MAIN, showAnimation);
    }

    public void showWatermarkOverlay(boolean showAnimation) {
        showOverlayOfType(BaseBottomOverlay.OVERLAY_WATERMARK, showAnimation);
    }

    public void showSaveOverlay(boolean showAnimation, TakeTask result) {
        SaveBottomOverlay saveOverlay = (SaveBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_SAVE);
        saveOverlay.setResult(result);
        showOverlay(saveOverlay, showAnimation);
    }

    public void showMakeupOverlay(boolean showAnimation, int mode) {
        // A negative mode skips setModeFromCode and keeps the makeup overlay's current mode.
        if (mode >= 0) {
            MakeupBottomOverlay makeupOverlay = (MakeupBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_MAKEUP);
            makeupOverlay.setModeFromCode(mode);
        }
        showOverlayOfType(BaseBottomOverlay.OVERLAY_MAKEUP, showAnimation);
    }

    public void showStickerCategory(String categoryKey, boolean showAnimation) {
        StickerBottomOverlay stickerOverlay = (StickerBottomOverlay) findOverlayByType(BaseBottomOverlay.OVERLAY_STICKER);
        stickerOverlay.setSelectedCategory(categoryKey);
        showOverlay(stickerOverlay, showAnimation);
    }

    public void showRecordOverlay(boolean showAnimation) {
        showOverlayOfType(BaseBottomOverlay.OVERLAY_VIDEO_RECORD, showAnimation);
    }

    /**
     * Maps an ActivityFuCamera start mode to an overlay, always without animation; sticker-family
     * modes choose a category key, and any mode not listed falls back to the main overlay.
     */
    public void selectOverlayForMode(int mode) {
        if (mode == ActivityFuCamera.START_FOR_BEAUTY || mode == ActivityFuCamera.START_FOR_RESHAPE
                || mode == ActivityFuCamera.START_FOR_STYLE) {
            showBeautyOverlay(false, mode);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_FILTER) {
            showFilterOverlay(false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_STICKER) {
            showStickerCategory("sticker", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_SWEET) {
            showStickerCategory("sweet", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_ANIMAL) {
            showStickerCategory("animal", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_AR_MESH) {
            showStickerCategory("mesh", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_BACKGROUND) {
            showStickerCategory("background", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_GESTURE) {
            showStickerCategory("gesture", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_FACE_WRAP) {
            showStickerCategory("facewrap", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_FRAME) {
            showStickerCategory("frame", false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_WATERMARK) {
            showWatermarkOverlay(false);
            return;
        }
        if (mode == ActivityFuCamera.START_FOR_EFFECT) {
            showMakeupOverlay(false, mode);
        } else if (mode == ActivityFuCamera.START_FOR_LOOK) {
            showMakeupOverlay(false, mode);
        } else if (mode == ActivityFuCamera.START_FOR_MAKEUP) {
            showMakeupOverlay(false, mode);
        } else if (mode == ActivityFuCamera.START_FOR_VIDEO) {
            showMainOverlay(false);
            // Called after showing, on the main overlay found by type, so the video start mode
            // opens main already switched to recording.
            getMainOverlay().setRecordModel(true);
        } else if (mode == ActivityFuCamera.START_FOR_GLASSES) {
            showStickerCategory("glasses", false);
        } else {
            showMainOverlay(false);
        }
    }
}
