package data;

import com.lb.library.AppHolder;

import java.io.File;

/**
 * Creates the app's private working folders once at start.
 */
public class AppDataInitializer {
    public static void init() {
        if (AppHolder.getInstance().getContext() == null) {
            return;
        }
        File files = AppHolder.getInstance().getContext().getFilesDir();
        new File(files, "template").mkdirs();
    }
}
