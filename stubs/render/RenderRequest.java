package render;

import enums.CameraFacing;
import enums.RotationMode;

/**
 * Stand-in for the face-effects SDK's per-frame render request: the input description and an
 * optional callback run once the frame is rendered.
 */
public class RenderRequest {
    private final Input input;
    private Runnable callback;

    public RenderRequest(CameraFacing facing) {
        input = new Input(facing);
    }

    public Input getInput() {
        return input;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public static class Input {
        private final CameraFacing cameraFacing;
        private RotationMode inputRotation;
        private RotationMode outputRotation;
        private boolean passThrough;

        public Input(CameraFacing cameraFacing) {
            this.cameraFacing = cameraFacing;
        }

        public CameraFacing getCameraFacing() {
            return cameraFacing;
        }

        public void setInputRotation(RotationMode rotation) {
            inputRotation = rotation;
        }

        public void setOutputRotation(RotationMode rotation) {
            outputRotation = rotation;
        }

        /** true hands the frame on without effects. */
        public void setPassThrough(boolean passThrough) {
            this.passThrough = passThrough;
        }
    }
}
