package render;

/** Stand-in for the face-effects SDK's render engine settings (smoothing mode and flip). */
public class RenderEngine {
    private int mode = 2;
    private boolean flipped;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
