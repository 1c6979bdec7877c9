/*
 * Robolectric tests of watermark config loading cover several paths. Shipped asset groups are
 * loaded for the panel. A version check runs against a temp folder reached through file URIs. A
 * newer config is cached and its check time saved. Versions needing a newer app are dropped.
 * Cancellation by tag is tested, as are the parser fallbacks for broken XML and JSON. Callback
 * results collect in a list that awaitResults fills by polling and idling the main looper.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lb.library.StorageUtil;
import com.prisario.camera.watermarks.WatermarkGroup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class WatermarkConfigTest {
    /**
     * Filled by the config callbacks; awaitResults idles the main looper so that posted callbacks
     * land here.
     */
    private final List<ConfigResult> results = new ArrayList<>();
    private File server;

    @Before
    public void setUp() throws Exception {
        // A fresh folder per test; serve writes the files the loaders fetch from it.
        server = Files.createTempDirectory("server").toFile();
    }

    private void awaitResults(int count) throws InterruptedException {
        // Polls up to 200 times every 20 ms, about 4 s, until count results arrive. A final 100 ms
        // wait and idle let a late extra result show up. So awaitResults(2) followed by a check
        // for one result waits the full time and proves the second never came.
        for (int i = 0; i < 200 && results.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File serve(String name, String text) throws Exception {
        File file = new File(server, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The app's loaders with the server pointed at a folder on this machine. */
    private ConfigTask task(String tag) throws Exception {
        // One group "Food" holding watermark id 5; its file URI becomes the config loader's server
        // URL.
        String config = serve("config.xml", "<root server=\"https://s/\"><group name=\"Food\" type=\"food\">"
                + "<watermark id=\"5\"/></group></root>").toURI().toString();
        // Only the URI is built here; each test writes version.json with serve before submitting.
        String version = new File(server, "version.json").toURI().toString();
        // The tag given here is what TaskQueue.cancel matches, and every result is appended to
        // results.
        return new ConfigTask.ConfigRequestBuilder()
                .setConfigLoader(new WatermarkXmlLoader() {
                    @Override
                    protected String getServerUrl() {
                        return config;
                    }
                })
                .setVersionLoader(new WatermarkJsonLoader() {
                    @Override
                    protected String getServerUrl() {
                        return version;
                    }
                })
                .setVersionComparator(new WatermarkUpdatePolicy())
                .setFilter(new WatermarkVersionFilter())
                .setCallback(results::add)
                .setTag(tag)
                .build();
    }

    @Test
    public void loadsShippedWatermarksForThePanel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Expects one result from the shipped asset: status 1, not updated, two groups with
        // "Daily" first.
        WatermarkConfigHelper.load(activity, results::add);
        awaitResults(1);

        ConfigResult first = results.get(0);
        assertEquals(1, first.getStatus());
        assertFalse(first.isUpdated());
        List<WatermarkGroup> groups = (List<WatermarkGroup>) first.getData();
        assertEquals(2, groups.size());
        assertEquals("Daily", groups.get(0).getName());
        assertEquals("1", groups.get(0).getWatermarks().get(0).getId());
        assertEquals("file:///android_asset/watermark/image_r12/thumb1", groups.get(0).getWatermarks().get(0).getThumb());
        assertEquals("file:///android_asset/watermark/zip/mark2.zip", groups.get(0).getWatermarks().get(1).getKey());
        assertTrue(groups.get(0).getWatermarks().get(1).isFormat());
        assertEquals("10", groups.get(1).getWatermarks().get(0).getId());
        // the server can't be reached: no update, no dialog
        assertEquals(1, results.size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerServerVersionReplacesTheConfigAndIsCached() throws Exception {
        // Code 101 with minAppVersion 217 is accepted. The local result comes first and the
        // updated "Food" config second.
        serve("version.json", "{\"code\": \"101\", \"interval\": 24, \"minAppVersion\": 217}");
        TaskQueue.getInstance().submit(task("t1"));
        awaitResults(2);

        assertEquals(2, results.size());
        assertTrue(results.get(1).isUpdated());
        assertEquals("Food", ((List<WatermarkGroup>) results.get(1).getData()).get(0).getName());
        // The accepted config is cached at this path and its check time is saved in settings.
        assertTrue(new File(StorageUtil.getRootPath() + "watermark/camera_selfie_ar_version_v1.xml").exists());
        assertTrue(AppSettings.getInstance().getLong("KEY_WATERMARK_CONFIG_UPDATE_TIME", 0) > 0);

        // the next load reads the cache, and the saved check time keeps the server from being asked
        results.clear();
        // 102 would be newer than 101, so a second result would show the server was asked. A
        // single "Food" result shows the cached config was read instead.
        serve("version.json", "{\"code\": \"102\"}");
        TaskQueue.getInstance().submit(task("t2"));
        awaitResults(2);
        assertEquals(1, results.size());
        assertEquals("Food", ((List<WatermarkGroup>) results.get(0).getData()).get(0).getName());
    }

    @Test
    public void versionForNewerAppIsDroppedAndCancelSilences() throws Exception {
        // With minAppVersion given as the string "218", the version is dropped. Only the shipped
        // "Daily" result arrives and no cache is written.
        serve("version.json", "{\"code\": \"200\", \"minAppVersion\": \"218\"}");
        TaskQueue.getInstance().submit(task("t3"));
        awaitResults(2);
        assertEquals(1, results.size());
        assertEquals("Daily", ((List<WatermarkGroup>) results.get(0).getData()).get(0).getName());
        assertFalse(new File(StorageUtil.getRootPath() + "watermark/camera_selfie_ar_version_v1.xml").exists());

        results.clear();
        ConfigTask task = task("t4");
        TaskQueue.getInstance().submit(task);
        // Cancelling by tag right after submit silences the task completely, even its local
        // result.
        TaskQueue.getInstance().cancel("t4");
        awaitResults(1);
        assertTrue(results.isEmpty());
    }

    @Test
    public void malformedDocuments() throws Exception {
        // a broken cache falls back to the shipped asset
        File cache = new File(StorageUtil.getRootPath() + "watermark/camera_selfie_ar_version_v1.xml");
        cache.getParentFile().mkdirs();
        // Truncated XML in the cache makes loadLocal fall back to the shipped asset, which yields
        // two groups.
        Files.write(cache.toPath(), "<root><group".getBytes(StandardCharsets.UTF_8));
        List<WatermarkGroup> groups = (List<WatermarkGroup>) new WatermarkXmlLoader().loadLocal();
        assertEquals(2, groups.size());

        // a watermark before any group is dropped
        groups = new WatermarkXmlLoader().parse(new ByteArrayInputStream(
                "<root><watermark id=\"1\"/><group name=\"A\"/></root>".getBytes(StandardCharsets.UTF_8)));
        // The watermark before any group is ignored, so group A has none.
        assertTrue(groups.get(0).getWatermarks().isEmpty());

        WatermarkJsonLoader json = new WatermarkJsonLoader();
        // An empty stream parses to null.
        assertNull(json.parse(new ByteArrayInputStream(new byte[0])));
        // A missing code and a non-numeric interval fall back to the defaults "100" and 24.
        WatermarkConfig defaults = json.parse(new ByteArrayInputStream("{\"interval\": \"x\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals("100", defaults.getCode());
        assertEquals(24, defaults.getInterval());
        try {
            // Malformed JSON throws JSONException instead of returning null as empty input does.
            json.parse(new ByteArrayInputStream("{code".getBytes(StandardCharsets.UTF_8)));
            throw new AssertionError("malformed JSON must throw");
        } catch (JSONException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
