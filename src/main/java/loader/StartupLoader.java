package loader;

import android.content.Context;

import templatedata.TemplateManager;

/**
 * Background warm-up run once at start: reads the bundled template list.
 */
public class StartupLoader {
    public static void load(Context context) {
        TemplateManager.getTemplateBean();
    }
}
