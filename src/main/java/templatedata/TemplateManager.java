/*
 * Loads the template catalogue from a bundled asset JSON and caches the parsed TemplateBean in a
 * static field guarded by the class lock. getTemplateBean loads it on first call on the caller's
 * thread. update reloads on a background executor, replaces the cache and posts
 * TemplateUpdateEvent. A failed load yields null and leaves any cached bean in place.
 */
package templatedata;

import com.lb.library.AppHolder;
import com.prisario.photoeditor.entity.TemplateBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import executor.BackgroundExecutor;
import templateevent.TemplateUpdateEvent;

/**
 * The poster template catalogue. The template server is out of reach: the list ships as
 * assets/cameraselfiear/template_new_editor.json, its zips and previews next to it
 * (DownloadPaths.baseUrl points there).
 */
public class TemplateManager {
    static final String LIST = "cameraselfiear/template_new_editor.json";
    private static TemplateBean bean;

    /** Reloads the list in the background, then posts TemplateUpdateEvent. */
    public static void update() {
        BackgroundExecutor.getExecutor().execute(() -> {
            TemplateBean loaded = load();
            // On failure no event is posted and listeners keep the list they had.
            if (loaded != null) {
                synchronized (TemplateManager.class) {
                    // Replaces the cache unconditionally, unlike getTemplateBean, which keeps the
                    // first bean stored.
                    bean = loaded;
                }
                EventBus.getInstance().post(new TemplateUpdateEvent());
            }
        });
    }

    /** The list (read on first use; call off the main thread); null when none can be read. */
    public static TemplateBean getTemplateBean() {
        // The lock is released during load so a slow asset read blocks no one; two callers may
        // both load, and the second check keeps the first stored bean.
        synchronized (TemplateManager.class) {
            if (bean != null) {
                return bean;
            }
        }
        // A null result is not cached, so the next call tries again.
        TemplateBean loaded = load();
        synchronized (TemplateManager.class) {
            if (bean == null) {
                bean = loaded;
            }
            return bean;
        }
    }

    private static TemplateBean load() {
        try (InputStream in = AppHolder.getInstance().getContext().getAssets().open(LIST)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The whole asset is read into memory, then decoded as UTF-8 before parsing.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return parse(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    static TemplateBean parse(String json) throws org.json.JSONException {
        // Expects a top-level object with a "templates" array; each entry needs all five keys, and
        // a missing key throws JSONException, so one bad entry makes the whole load return null.
        JSONArray array = new JSONObject(json).getJSONArray("templates");
        List<TemplateBean.Template> templates = new ArrayList<>();
        // Templates keep the order of the file.
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            TemplateBean.Template t = new TemplateBean.Template();
            t.setType(o.getString("type"));
            t.setWidth(o.getInt("width"));
            t.setHeight(o.getInt("height"));
            t.setTemplate(o.getString("template"));
            t.setPreview(o.getString("preview"));
            templates.add(t);
        }
        TemplateBean bean = new TemplateBean();
        bean.setTemplates(templates);
        return bean;
    }
}
