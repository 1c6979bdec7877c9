package session;

import android.opengl.GLSurfaceView;

import ads.manager.RenderKit;

/**
 * The effects of one screen (role 0 camera, 1 save, 2 edit): beauty, filter, makeup and sticker.
 * While the session is active, every change is pushed to the render kit.
 */
public class Session {
    public final BeautyParams beautyParams;
    public final FilterModel filter;
    public final MakeupModel callback;
    public final StickerModel style;

    private final int role;
    private GLSurfaceView surface;
    private boolean mirrored;
    private boolean active;
    private boolean prepared;

    public Session(int role) {
        this.role = role;
        beautyParams = new BeautyParams(this);
        filter = new FilterModel(this);
        callback = new MakeupModel(this);
        style = new StickerModel(this);
    }

    public int getRole() {
        return role;
    }

    /** Keeps the view the session renders into; nothing is queued on it (no GL thread here). */
    public void bindSurface(GLSurfaceView view) {
        surface = view;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        push();
    }

    public void setActive(boolean active) {
        this.active = active;
        push();
    }

    /** The screen came to the front: its effects become the rendered ones. */
    public void resume() {
        setActive(true);
    }

    /** The screen left the front: its changes no longer reach the renderer. */
    public void pause() {
        active = false;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void prepare() {
        prepared = true;
        push();
    }

    /** A result screen (save, edit) starts from the default effects. */
    public void onActivityResult() {
        beautyParams.reset(0);
        beautyParams.reset(1);
        filter.reset();
        callback.recover();
        style.clearSelection();
    }

    public void release() {
        active = false;
        prepared = false;
        surface = null;
    }

    /** True while a premium makeup, look, makeup option or sticker is in use. */
    public boolean isReady() {
        return callback.isPremiumInUse() || style.getSelected().isVip();
    }

    /** Sends the whole effect state to the render kit, if this session is the active one. */
    void push() {
        if (!active) {
            return;
        }
        RenderKit kit = RenderKit.getInstance();
        kit.getBeautyKit().setParams(beautyParams.getValues());
        kit.setFilter(filter.getSelectedFilter().getKey(), filter.getSelectedFilter().getValue());
        kit.setMakeup(callback.getParams());
        kit.setPropBundle(style.getParams().getBundlePath());
        kit.setMirrored(mirrored);
    }
}
