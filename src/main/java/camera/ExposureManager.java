package camera;

/** Forwards the exposure seek bar (0..1, 0.5 neutral) to the open camera. */
public class ExposureManager {
    private static final ExposureManager INSTANCE = new ExposureManager();

    public static ExposureManager getInstance() {
        return INSTANCE;
    }

    public void setExposureCompensation(float value) {
        CustomCamera camera = CustomCamera.getOpened();
        if (camera != null) {
            camera.setExposureCompensation(value);
        }
    }
}
