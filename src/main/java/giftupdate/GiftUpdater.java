/*
 * Reads the gift list on a background executor and hands it to the listener through MainHandler.
 * The local load reads the saved file in app storage and always delivers a list, which is empty
 * when the file is missing or unreadable. The network load reads the bundled JSON asset, saves its
 * text as the local file, records the update time, and delivers null on any failure. A volatile
 * flag stops a second network load from starting while one is running.
 */
package giftupdate;

import android.content.Context;

import com.lb.library.AppHolder;
import com.lb.library.MainHandler;
import com.prisario.appwall.GiftEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import executor.BackgroundExecutor;
import giftdata.GiftList;

/**
 * Loads the gift list: from the local copy (from 0), or "from the network" (from 1). The gift
 * server is out of reach, so the list shipped in assets/appwall/gift_list.json stands for it; a
 * fetched list is saved as the local copy.
 */
public class GiftUpdater {
    private static final String ASSET = "appwall/gift_list.json";
    private final GiftDataListener listener;
    /**
     * Set on the calling thread and cleared in the posted callback just before the listener runs,
     * so a new request made inside onGiftLoadEnd is not ignored.
     */
    private volatile boolean netTaskRunning;

    public GiftUpdater(GiftDataListener listener) {
        this.listener = listener;
    }

    public boolean isNetTaskRunning() {
        return netTaskRunning;
    }

    public void loadFromLocal() {
        BackgroundExecutor.getExecutor().execute(() -> {
            GiftList list = null;
            File file = localFile();
            if (file != null && file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    list = parse(read(in));
                } catch (Exception ignored) {
                    // no usable local copy
                }
            }
            final GiftList result = list == null ? new GiftList() : list;
            MainHandler.getInstance().post(() -> listener.onGiftLoadEnd(0, result));
        });
    }

    public void requestUpdate() {
        if (netTaskRunning) {
            return;
        }
        netTaskRunning = true;
        // Called on the caller's thread, before the background work starts.
        listener.onGiftLoadBegin(1);
        BackgroundExecutor.getExecutor().execute(() -> {
            GiftList list = null;
            Context context = AppHolder.getInstance().getContext();
            try (InputStream in = context.getAssets().open(ASSET)) {
                String text = read(in);
                list = parse(text);
                try (FileOutputStream out = new FileOutputStream(localFile())) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                // Reached only after parsing and saving succeed, so a failed load leaves the last
                // update time unchanged.
                UpdateConfig.setLastUpdateTime(System.currentTimeMillis());
            } catch (Exception ignored) {
                // list unavailable: reported as null
            }
            final GiftList result = list;
            MainHandler.getInstance().post(() -> {
                netTaskRunning = false;
                listener.onGiftLoadEnd(1, result);
            });
        });
    }

    public void refresh() {
        requestUpdate();
    }

    private static File localFile() {
        Context context = AppHolder.getInstance().getContext();
        return context == null ? null : new File(context.getFilesDir(), "gift_list.json");
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads until read reports the end of the stream.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static GiftList parse(String text) throws org.json.JSONException {
        GiftList list = new GiftList();
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            GiftEntity gift = new GiftEntity();
            // optString gives an empty string for a missing package or title. Icon and poster
            // default to null, and the preload filter uses that to skip gifts without a poster.
            gift.setPackageName(o.optString("package"));
            gift.setTitle(o.optString("title"));
            gift.setIconUrl(o.optString("icon", null));
            gift.setPosterUrl(o.optString("poster", null));
            list.getGifts().add(gift);
        }
        return list;
    }
}
