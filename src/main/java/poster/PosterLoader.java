package poster;

import com.bumptech.glide.Glide;
import com.lb.library.AppHolder;

/**
 * Loads gift posters into the image cache ahead of display.
 */
public class PosterLoader {
    public static void preload(String url) {
        if (url == null || AppHolder.getInstance().getContext() == null) {
            return;
        }
        Glide.with(AppHolder.getInstance().getContext()).load(url).preload();
    }
}
