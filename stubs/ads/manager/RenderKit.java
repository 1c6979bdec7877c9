package ads.manager;

import effect.MakeupEffects;
import kit.BeautyKit;
import render.RenderEngine;

/**
 * Stand-in for the face-effects SDK's render kit: the one set of effects that the renderer applies
 * to each frame. It keeps every value it is given (beauty, filter, makeup, prop bundle, mirror) so
 * the renderer and tests can read them back; stopRendering() unloads them.
 */
public class RenderKit {
    private static final RenderKit INSTANCE = new RenderKit();

    private final RenderEngine renderEngine = new RenderEngine();
    private final BeautyKit beautyKit = new BeautyKit();
    private boolean lowPower;
    private String filterName;
    private float filterLevel;
    private MakeupEffects makeup;
    private String propBundle;
    private boolean mirrored;

    public static RenderKit getInstance() {
        return INSTANCE;
    }

    public RenderEngine getRenderEngine() {
        return renderEngine;
    }

    public BeautyKit getBeautyKit() {
        return beautyKit;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public synchronized void setFilter(String name, float level) {
        filterName = name;
        filterLevel = level;
    }

    public synchronized void setMakeup(MakeupEffects makeup) {
        this.makeup = makeup;
    }

    /** Path of the loaded prop (sticker) bundle, null for none. */
    public synchronized void setPropBundle(String path) {
        propBundle = path;
    }

    public synchronized void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public synchronized void stopRendering() {
        beautyKit.clear();
        filterName = null;
        filterLevel = 0f;
        makeup = null;
        propBundle = null;
    }
}
