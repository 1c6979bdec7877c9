/*
 * Acts as a single shared front end to the beauty rendering SDK. It holds the renderer and AI
 * engine singletons, three Session objects keyed by role 0, 1 and 2, and one StickerManager.
 * Callers register the SDK once with registerRender. startSession then sets up the AI models
 * through configureAiModels and marks one role active, and stopSession halts rendering and clears
 * the shared prepared flag. Most per-role methods look up the Session for that role, so a role
 * outside 0–2 gets null from the SparseArray and fails when used. configureAiModels also fills
 * DeviceInfo.level and DeviceInfo.model, which configureCamera reads later.
 */
package app.beauty;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.util.SparseArray;

import com.prisario.face.entity.StickerItem;
import com.lb.library.AppHolder;
import com.lb.library.DebugConfig;

import java.util.List;

import ads.manager.AiEngine;
import ads.manager.RenderKit;
import ads.manager.FaceUnitySdk;
import ads.settings.StickerGroupListChangedEvent;
import auth.AuthKey;
import callback.RegisterCallback;
import device.DeviceInfo;
import device.DeviceUtils;
import enums.AiType;
import enums.CameraFacing;
import enums.InputMode;
import enums.OutputMode;
import enums.RotationMode;
import enums.SegmentMode;
import event.EventBus;
import render.RenderRequest;
import kit.BeautyKit;
import logging.FuLogger;
import render.RenderEngine;
import session.BeautyParams;
import session.FilterModel;
import session.MakeupModel;
import session.Session;
import session.StickerManager;
import session.StickerModel;

public class FaceUnityHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    private static volatile FaceUnityHelper instance;

    /**
     * Set to true only inside the success callback, so after a failed registration a later
     * registerRender call tries again.
     */
    private boolean registered;
    /**
     * One flag for all roles rather than one per session: while it is true, startSession returns
     * early for every role until stopSession resets it.
     */
    private boolean prepared;

    private final RenderKit renderer;
    private final AiEngine aiEngine;
    private final SparseArray sessions;
    private final StickerManager stickerManager;

    private FaceUnityHelper() {
        renderer = RenderKit.getInstance();
        aiEngine = AiEngine.getInstance();
        // Exactly these three keys exist; applyMakeups and applyStyle loop over 0..2 on that
        // basis, and role 0 is the session setMirrored changes and prepareSession treats
        // differently.
        sessions = new SparseArray(3);
        sessions.put(0, new Session(0));
        sessions.put(1, new Session(1));
        sessions.put(2, new Session(2));
        stickerManager = new StickerManager();
    }

    public static FaceUnityHelper getInstance() {
        if (instance == null) {
            synchronized (FaceUnityHelper.class) {
                if (instance == null) {
                    instance = new FaceUnityHelper();
                }
            }
        }
        return instance;
    }

    private Session session(int role) {
        return (Session) sessions.get(role);
    }

    public void bindSurface(int role, GLSurfaceView view) {
        session(role).bindSurface(view);
    }

    /**
     * Only the role-0 session is affected; the other two sessions keep their own mirroring.
     */
    public void setMirrored(boolean mirrored) {
        session(0).setMirrored(mirrored);
    }

    /**
     * Adjusts an incoming render request, then on devices above level 1 switches the render engine
     * by the intensity the AI engine reports for index 0. This second part runs even when request
     * is null. Example: intensity 0.97 with mode 2 sets mode 3 and flipped true, while intensity
     * 0.5 with mode 2 changes nothing.
     */
    public void configureCamera(RenderRequest request) {
        if (request != null) {
            // Nexus 6P front camera gets a flipped rotation for input and output
            if (DeviceInfo.model.equals("Nexus 6P") && request.getInput().getCameraFacing() == CameraFacing.CAMERA_FRONT) {
                request.getInput().setInputRotation(RotationMode.CCROT90_FLIPVERTICAL);
                request.getInput().setOutputRotation(RotationMode.CCROT90_FLIPVERTICAL);
            }
            // Every request passed in loses its callback and has pass-through turned off, whatever
            // the device.
            request.setCallback(null);
            request.getInput().setPassThrough(false);
        }
        // DeviceInfo.level is written by configureAiModels, so this reads whatever value was last
        // stored there.
        if (DeviceInfo.level > 1) {
            float intensity = aiEngine.getIntensity(0);
            RenderEngine engine = renderer.getRenderEngine();
            if (engine != null) {
                int mode = engine.getMode();
                // The float is widened to double before the compare, so an intensity of exactly
                // 0.95f (about 0.94999999 as a double) falls to the mode-2 branch.
                if (intensity >= 0.95d) {
                    // The engine is only changed when its mode differs, so repeated calls at the
                    // same intensity leave mode and flip as they are.
                    if (mode != 3) {
                        engine.setMode(3);
                        engine.setFlipped(true);
                        return;
                    }
                    return;
                } else if (mode != 2) {
                    engine.setMode(2);
                    engine.setFlipped(false);
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * The request code is used directly as a session role, so it must be 0, 1 or 2 to find a
     * session.
     */
    public void onActivityResult(int requestCode) {
        if (DebugConfig.DEBUG) {
            Log.e("FUDataHelper", "onActivityResult :" + requestCode);
        }
        session(requestCode).onActivityResult();
    }

    public BeautyParams getBeautyParams(int role) {
        return session(role).beautyParams;
    }

    public int getDetectedFaceCount() {
        return aiEngine.getFaceCount();
    }

    public FilterModel getFilterModel(int role) {
        return session(role).filter;
    }

    public MakeupModel getMakeupModel(int role) {
        // The makeup model is read from the session's callback field.
        return session(role).callback;
    }

    public BeautyKit getBeautyKit() {
        return renderer.getBeautyKit();
    }

    public StickerManager getStickerManager() {
        return stickerManager;
    }

    public StickerModel getStickerModel(int role) {
        return session(role).style;
    }

    public boolean isSessionReady(int role) {
        return session(role).isReady();
    }

    /**
     * Returns at once after a successful registration. Otherwise it picks trace and log levels
     * from DebugConfig.DEBUG and registers again.
     */
    public void registerRender() {
        if (this.registered) {
            return;
        }
        if (DebugConfig.DEBUG) {
            FaceUnitySdk.setTraceLevel(FuLogger.Level.TRACE);
            FaceUnitySdk.setLogLevel(FuLogger.Level.INFO);
        } else {
            FaceUnitySdk.setTraceLevel(FuLogger.Level.OFF);
            FaceUnitySdk.setLogLevel(FuLogger.Level.OFF);
        }
        // Registration reports back through the callback. Until onSuccess runs, registered stays
        // false and further calls register again.
        FaceUnitySdk.register(AppHolder.getInstance().getContext(), AuthKey.getKey(), new RegisterCallback() {

            @Override
            public void onSuccess(int code, String msg) {
                if (DebugConfig.DEBUG) {
                    Log.e("FUDataHelper", "registerFURender onSuccess code:" + code + " msg:" + msg);
                }
                FaceUnityHelper.this.registered = true;
            }

            @Override
            public void onFail(int code, String msg) {
                if (DebugConfig.DEBUG) {
                    Log.e("FUDataHelper", "registerFURender onFail errCode:" + code + " errMsg:" + msg);
                }
            }
        });
    }

    /**
     * Sets up the AI models before marking the role active. The shared prepared flag then blocks
     * any further start, for this or another role, until stopSession.
     */
    public void startSession(int role) {
        if (this.prepared) {
            return;
        }
        configureAiModels();
        session(role).setActive(true);
        this.prepared = true;
    }

    /** Advances the music filter of the camera session; no music filter bundle is loaded yet. */
    public void updateMusicProgress() {
    }

    /**
     * True only when face, hand-gesture and human models are all loaded; configureAiModels skips
     * all of its work in that case.
     */
    public boolean isAiModelsLoaded() {
        return aiEngine.isModelLoaded(AiType.FUAITYPE_FACEPROCESSOR) && aiEngine.isModelLoaded(AiType.FUAITYPE_HANDGESTURE) && aiEngine.isModelLoaded(AiType.FUAITYPE_HUMAN_PROCESSOR);
    }

    /**
     * Does its work only while at least one of the three models is missing. Each such run re-reads
     * the device level and model into the shared DeviceInfo fields before configuring the engine.
     */
    public void configureAiModels() {
        if (!isAiModelsLoaded()) {
            DeviceInfo.level = DeviceUtils.getDeviceLevel(false);
            DeviceInfo.model = DeviceUtils.getDeviceModel();
            aiEngine.setLoadOnDemand(false);
            // face flags depend on the device performance level
            switch (DeviceInfo.level) {
                case -1:
                case 1:
                    aiEngine.setFaceFlags(63);
                    break;
                case 2:
                    aiEngine.setFaceFlags(30);
                    break;
                case 3:
                    aiEngine.setFaceFlags(2);
                    break;
                case 4:
                    aiEngine.setFaceFlags(0);
                    break;
            }
            aiEngine.loadModel(DeviceInfo.faceBundle, AiType.FUAITYPE_FACEPROCESSOR);
            // Level below 2, including -1, tracks one face; higher levels track two.
            aiEngine.setMaxFaces(DeviceInfo.level < 2 ? 1 : 2);
            aiEngine.setTrackingMode(0);
            // Low-power rendering is on for level 1 and below, including the -1 case.
            renderer.setLowPower(DeviceInfo.level <= 1);
            aiEngine.setFaceRate(4);
            aiEngine.setHandRate(4);
            aiEngine.loadModel(DeviceInfo.handBundle, AiType.FUAITYPE_HANDGESTURE);
            aiEngine.setSegmentMode(SegmentMode.MODE_SEG_GPU_COMMON);
            aiEngine.loadModel(DeviceInfo.humanBundle, AiType.FUAITYPE_HUMAN_PROCESSOR);
        }
    }

    /**
     * Prepares each session at most once. For roles other than 0 it also runs the session's
     * onActivityResult right after prepare.
     */
    public void prepareSession(int role) {
        Session session = session(role);
        if (!session.isPrepared()) {
            session.prepare();
            if (role != 0) {
                session.onActivityResult();
            }
        }
    }

    public void resumeSession(int role) {
        session(role).resume();
    }

    public void pauseSession(int role) {
        session(role).pause();
    }

    /**
     * Releases every session in the array and then the sticker manager; the registered and
     * prepared flags are left as they were.
     */
    public void release() {
        for (int i = 0; i < sessions.size(); i++) {
            ((Session) sessions.valueAt(i)).release();
        }
        this.stickerManager.release();
    }

    /**
     * The same list object goes to the sticker models of roles 0, 1 and 2. The change event is
     * posted only after all three are updated.
     */
    public void applyMakeups(List makeups) {
        for (int i = 0; i < 3; i++) {
            getStickerModel(i).setMakeups(makeups);
        }
        EventBus.getDefault().post(new StickerGroupListChangedEvent(true));
    }

    /**
     * Each role gets the style key on both its sticker model and its makeup model.
     */
    public void applyStyle(String styleKey) {
        for (int i = 0; i < 3; i++) {
            getStickerModel(i).setStyleName(styleKey);
            getMakeupModel(i).setStyleName(styleKey);
        }
    }

    /**
     * The lookup result is passed to select unchanged, with false as its second argument.
     */
    public void applySticker(int role, String stickerName) {
        StickerItem element = this.stickerManager.findSticker(stickerName);
        getStickerModel(role).select(element, false);
    }

    /**
     * Rendering stops for the shared renderer, but only this role is deactivated. prepared is
     * reset so that any role can be started again.
     */
    public void stopSession(int role) {
        this.renderer.stopRendering();
        session(role).setActive(false);
        this.prepared = false;
    }

    /**
     * Input and output modes always switch together, both to image or both to video.
     */
    public void setImageMode(boolean imageMode) {
        aiEngine.setInputMode(imageMode ? InputMode.IMAGE : InputMode.VIDEO);
        aiEngine.setOutputMode(imageMode ? OutputMode.IMAGE : OutputMode.VIDEO);
    }
}
