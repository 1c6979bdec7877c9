package render;

/** Stand-in for the renderer's output target: the composed frame texture. */
public class RenderOutput {
    private final RenderFrame.RenderTexture texture;

    public RenderOutput(RenderFrame.RenderTexture texture) {
        this.texture = texture;
    }
}
