/*
 * Parses the watermark catalogue XML into a list of groups, each holding watermarks whose
 * thumbnail and zip addresses are built from a server base plus the watermark id. The loader
 * reports its bundled asset path, a server address under the default base, and a cache path under
 * the storage root. Parsing is a single pull-parser pass that keeps the current group and two
 * address prefixes as it goes, so element order in the document matters.
 */
package app.config;

import android.util.Xml;

import com.prisario.camera.watermarks.Watermark;
import com.prisario.camera.watermarks.WatermarkGroup;

import com.lb.library.StorageUtil;


import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WatermarkXmlLoader extends ConfigLoader {

    @Override
    protected String getAssetPath() {
        return "watermark/camera_selfie_ar_version_v1.xml";
    }

    @Override
    protected String getServerUrl() {
        return getDefaultServer() + getAssetPath();
    }

    @Override
    protected String getCachePath() {
        return StorageUtil.getRootPath() + getAssetPath();
    }

    @Override
    protected List<WatermarkGroup> parse(InputStream inputStream) throws IOException, XmlPullParserException {
        List<WatermarkGroup> groupList = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");
        // 获取事件类型
        int eventType = parser.getEventType();
        String tagName;
        String thumb = null;
        String zip = null;
        WatermarkGroup group = null;

        // This is the default base, replaced when the root element carries a non-null server
        // attribute.
        String server = getDefaultServer();
        // 到达文档末尾即结束
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // 标签名
                    tagName = parser.getName();
                    switch (tagName) {
                        case "root":
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String name = parser.getAttributeName(i);
                                String value = parser.getAttributeValue(i);
                                if ("server".equals(name) && null != value) {
                                    server = value;
                                }
                            }
                            // Prefixes are computed only at the root element, so watermarks read
                            // after it use whichever server was chosen there.
                            thumb = server + "image_r12/thumb";
                            zip = server + "zip/mark";
                            break;
                        // Each group element starts a new current group and is added to the list
                        // at once, before its watermarks are read. Later watermark elements are
                        // attached to it by reference.
                        case "group":
                            group = new WatermarkGroup();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String name = parser.getAttributeName(i);
                                String value = parser.getAttributeValue(i);

                                if ("name".equals(name)) {
                                    group.setName(value);
                                } else if ("type".equals(name)) {
                                    group.setType(value);
                                }
                            }
                            // add group
                            groupList.add(group);
                            break;
                        case "watermark":
                            // A watermark element that appears before any group is ignored.
                            if (group == null) {
                                break;
                            }

                            Watermark watermark = new Watermark();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String name = parser.getAttributeName(i);
                                String value = parser.getAttributeValue(i);
                                if ("id".equals(name)) {
                                    // For id "7" the thumbnail is the thumb prefix followed by
                                    // "7", and the zip is the zip prefix followed by "7.zip".
                                    watermark.setThumbUrl(thumb + value);
                                    watermark.setZipUrl( zip + value + ".zip");
                                    watermark.setId(value);
                                } else if ("format".equals(name)) {
                                    // Only the presence of a format attribute matters; its value
                                    // is never read.
                                    watermark.setFormat(true);
                                }
                            }
                            group.addWatermark(watermark);
                            break;
                    }
                    break;
                default:
                    break;
            }

            // 进入下一个元素
            eventType = parser.next();
        }
        return groupList;
    }

    private String getDefaultServer() {
        return "https://cdn.example/watermark/";
    }
}
