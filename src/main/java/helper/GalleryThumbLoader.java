package helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the newest photo or video of the device on the home gallery button; none shows the
 * button's own look.
 */
public class GalleryThumbLoader {
    public static void loadThumb(ImageView view, String path) {
        if (path == null) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(new File(path)).centerCrop().into(view);
    }
}
