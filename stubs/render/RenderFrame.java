package render;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Stand-in for the renderer's frame. There is no GL here, so a texture is a Bitmap kept in a
 * small table under its id; {@link RenderTexture#lookup(int)} plays the part of glReadPixels.
 */
public class RenderFrame {
    private final RenderTexture texture;

    public RenderFrame(RenderTexture texture) {
        this.texture = texture;
    }

    public RenderTexture getTexture() {
        return texture;
    }

    public static class RenderTexture {
        private static final int KEEP = 4;
        private static final SparseArray<Bitmap> TABLE = new SparseArray<>();
        private static int sNextId = 1;
        private final int id;
        private final int width;
        private final int height;

        /** Registers the bitmap as a texture; only the last few textures stay readable. */
        public RenderTexture(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            synchronized (TABLE) {
                id = sNextId++;
                TABLE.put(id, bitmap);
                TABLE.remove(id - KEEP);
            }
        }

        public static Bitmap lookup(int id) {
            synchronized (TABLE) {
                return TABLE.get(id);
            }
        }

        public int getId() {
            return id;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
