/*
 * Wraps Glide requests for files, URLs, sticker images and thumbnails. The shared into helper adds
 * a placeholder or an error image only when its resource id is nonzero.
 */
package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.prisario.face.entity.StickerItem;

import java.io.File;

/**
 * Loads pictures into image views with Glide. A placeholder of 0 means none.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadFile(Context context, String path, ImageView view, int placeholder) {
        // The path is wrapped in a File, so it must not be null; no error image is set.
        into(Glide.with(context).load(new File(path)), view, placeholder, 0);
    }

    public static void loadUrl(Context context, String url, ImageView view, int errorRes, int placeholder) {
        into(Glide.with(context).load(url), view, placeholder, errorRes);
    }

    public static void loadSticker(ImageView view, StickerItem item, int placeholder) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, unlike the
        // loaders that take a context.
        into(Glide.with(view).load(item.getImageUrl()), view, placeholder, 0);
    }

    public static void loadImage(ImageView view, String path) {
        Glide.with(view).load(path).centerCrop().into(view);
    }

    public static void loadThumbnail(Context context, String path, ImageView view) {
        Glide.with(context).load(path).centerCrop().into(view);
    }

    /**
     * Each builder call's result is reassigned because it is the request that into must use.
     */
    private static void into(RequestBuilder<?> request, ImageView view, int placeholder, int errorRes) {
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        request.into(view);
    }
}
