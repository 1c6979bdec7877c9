package render;

import android.graphics.Bitmap;

import camera.CustomCamera;
import device.CameraSource;
import device.CameraType;

/** Stand-in for the camera renderer's configuration. */
public class RendererConfig {
    /** Builds the camera that feeds the given frame input. */
    public CameraFactory cameraFactory;
    private CameraType cameraType = CameraType.CAMERA_FRONT;
    private CameraSource cameraSource = CameraSource.CUSTOM;

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraSource(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    public interface CameraFactory {
        CustomCamera create(FrameInput input);
    }

    /** Where a camera delivers its preview frames. */
    public interface FrameInput {
        void onFrame(Bitmap frame, CameraType type);
    }
}
