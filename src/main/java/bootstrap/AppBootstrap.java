package bootstrap;

import com.prisario.gallery.util.GalleryLoader;

import executor.BackgroundExecutor;

/**
 * First-run start, once the storage permissions are held: loads the media index.
 */
public class AppBootstrap {
    private static final AppBootstrap INSTANCE = new AppBootstrap();
    private boolean started;

    public static AppBootstrap getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        BackgroundExecutor.getExecutor().execute(GalleryLoader::load);
    }
}
