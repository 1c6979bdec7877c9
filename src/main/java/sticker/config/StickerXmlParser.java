/*
 * Streams a sticker XML document with a pull parser, turning each group element into an
 * EffectGroup and each item inside it into a StickerItem. Path and type attributes may sit on the
 * root, group or item element; four LayeredValue holders keep one slot per level, resolve to the
 * most specific slot set, and have slots cleared when a new element of that level starts.
 * StickerLookup translates type, screen and movement attributes into ids, counts and string
 * resources. Items are kept only when they match the requested screen.
 */
package sticker.config;

import android.util.SparseIntArray;
import android.util.Xml;

import app.effect.EffectGroup;

import com.prisario.camera.model.download.StickerDownloadHelper;
import com.prisario.face.entity.StickerItem;
import com.lb.library.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import photo.cameraselfie.sweet.camera.R;

/**
 * Parse sticker XML into grouped sticker models.
 */
public abstract class StickerXmlParser {

    /**
     * Returns the groups in document order. A group is added as soon as its start tag is seen, so
     * it stays in the list even when the screen filter drops all of its items, and item elements
     * that appear before any group are skipped.
     */
    public static List parseStickers(InputStream inputSource, int screen) throws IOException, XmlPullParserException {
        // 14 is only the initial capacity; the list grows past it as needed.
        List result = new ArrayList(14);
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(inputSource, "utf-8");
        // A fresh lookup is built on every call, so its tables are rebuilt each time this method
        // runs.
        StickerLookup lookup = new StickerLookup();
        int currentState = xmlPullParser.getEventType();
        EffectGroup group = null;

        // One holder per inheritable attribute: server prefix, bundle folder, image folder and
        // type name.
        LayeredValue serverPath = new LayeredValue();
        LayeredValue bundlePath = new LayeredValue();
        LayeredValue imagePath = new LayeredValue();
        LayeredValue typeName = new LayeredValue();

        // Only START_TAG events are acted on; end tags and text just advance the parser, so layers
        // set by a group stay in force until the next group or root start tag.
        while (currentState != XmlPullParser.END_DOCUMENT) {
            if (currentState == XmlPullParser.START_TAG) {
                String nodeName = xmlPullParser.getName();
                if ("root".equals(nodeName)) {
                    // A root tag resets only the root layer; group and item layers are cleared by
                    // their own start tags.
                    serverPath.rootValue = null;
                    bundlePath.rootValue = null;
                    imagePath.rootValue = null;
                    typeName.rootValue = null;
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        String attrName = xmlPullParser.getAttributeName(i);
                        String attrValue = xmlPullParser.getAttributeValue(i);
                        if ("server".equals(attrName)) {
                            serverPath.rootValue = attrValue;
                        } else if ("bundlePath".equals(attrName)) {
                            bundlePath.rootValue = attrValue;
                        } else if ("imagePath".equals(attrName)) {
                            imagePath.rootValue = attrValue;
                        } else if ("type".equals(attrName)) {
                            typeName.rootValue = attrValue;
                        }
                    }
                } else if ("group".equals(nodeName)) {
                    String groupName = null;
                    // A new group clears both the item and group layers, so nothing carries over
                    // from the previous group.
                    bundlePath.itemValue = null;
                    serverPath.itemValue = null;
                    imagePath.itemValue = null;
                    typeName.itemValue = null;
                    bundlePath.groupValue = null;
                    serverPath.groupValue = null;
                    imagePath.groupValue = null;
                    typeName.groupValue = null;
                    // Without a viewType attribute the group type is "none"; without a name
                    // attribute the group key stays null.
                    String viewType = "none";
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        String attrName = xmlPullParser.getAttributeName(i);
                        String attrValue = xmlPullParser.getAttributeValue(i);
                        if ("name".equals(attrName)) {
                            groupName = attrValue;
                        } else if ("bundlePath".equals(attrName)) {
                            bundlePath.groupValue = attrValue;
                        } else if ("imagePath".equals(attrName)) {
                            imagePath.groupValue = attrValue;
                        } else if ("type".equals(attrName)) {
                            typeName.groupValue = attrValue;
                        } else if ("server".equals(attrName)) {
                            serverPath.groupValue = attrValue;
                        } else if ("viewType".equals(attrName)) {
                            viewType = attrValue;
                        }
                    }
                    group = new EffectGroup();
                    group.setKey(groupName);
                    if (viewType != null) {
                        group.setType(viewType);
                    }
                    result.add(group);
                } else if ("item".equals(nodeName) && group != null) {
                    // Every item starts from the group and root values, so an item without its
                    // own bundlePath never inherits the previous item's.
                    bundlePath.itemValue = null;
                    serverPath.itemValue = null;
                    imagePath.itemValue = null;
                    typeName.itemValue = null;
                    // Per-item defaults: not vip, no makeup, movement 0 and no screen name, which
                    // later maps to -1 and so matches every screen.
                    boolean vip = false;
                    String screenName = null;
                    boolean makeup = false;
                    String name = null;
                    int movement = 0;
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                        String attrName = xmlPullParser.getAttributeName(i);
                        String attrValue = xmlPullParser.getAttributeValue(i);
                        if ("name".equals(attrName)) {
                            name = attrValue;
                        } else if ("bundlePath".equals(attrName)) {
                            bundlePath.itemValue = attrValue;
                        } else if ("imagePath".equals(attrName)) {
                            imagePath.itemValue = attrValue;
                        } else if ("type".equals(attrName)) {
                            typeName.itemValue = attrValue;
                        } else if ("server".equals(attrName)) {
                            serverPath.itemValue = attrValue;
                        } else if ("movement".equals(attrName)) {
                            // 0 is passed as the fallback movement when the attribute cannot be
                            // read as a number.
                            movement = StringUtil.parseInt(attrValue, 0);
                        } else if ("screen".equals(attrName)) {
                            screenName = attrValue;
                        } else if ("makeup".equals(attrName)) {
                            makeup = Boolean.parseBoolean(attrValue);
                        } else if ("vip".equals(attrName)) {
                            vip = Boolean.parseBoolean(attrValue);
                        }
                    }

                    // URLs are plain concatenations of the resolved layers and the item name, with
                    // no separator added. Example: server "s/" on root, imagePath "img/" and
                    // bundlePath "b/" on the group, item name "cat" gives image URL "s/img/cat",
                    // bundle URL "s/b/cat.bundle", and local bundle path "b/cat.bundle" without
                    // the server prefix.
                    String imgPath = ((String) serverPath.resolve()) + ((String) imagePath.resolve()) + name;
                    String bdPath = ((String) serverPath.resolve()) + ((String) bundlePath.resolve()) + name + ".bundle";
                    // An unknown or absent type name resolves to type id 1, and that type id then
                    // selects the movement count.
                    int categoryId = lookup.getTypeId((String) typeName.resolve());
                    int movementNameRes = lookup.getMovementNameRes(movement);
                    int movementCount = lookup.getMovementCount(categoryId);
                    StickerItem item = new StickerItem();
                    item.setName(name);
                    item.setImageUrl(imgPath);
                    item.setMovementCount(movementCount);
                    item.setType(categoryId);
                    item.setMovementNameRes(movementNameRes);
                    item.setBundleUrl(bdPath);
                    item.setBundlePath(((String) bundlePath.resolve()) + name + ".bundle");
                    // Set after the name and both URLs, so the item handed to the download helper
                    // already carries them.
                    item.setDownloadState(StickerDownloadHelper.getDownloadState(item));
                    item.setScreen(lookup.getScreenId(screenName));
                    item.setMakeup(makeup);
                    item.setVip(vip);

                    // Keeps the item when the caller asked for all screens (-1), when the item is
                    // marked for any screen (-1, which also covers a missing or unknown screen
                    // attribute), or when the ids match. Example: screen 2 keeps items with "4:3"
                    // or no screen attribute but drops "1:1", which maps to 3.
                    if (screen == -1 || item.getScreen() == -1 || screen == item.getScreen()) {
                        group.addItem(item);
                    }
                }
            }
            // Advances to the next event; malformed XML surfaces here as XmlPullParserException to
            // the caller.
            currentState = xmlPullParser.next();
        }
        return result;
    }

    /**
     * Fixed tables that translate attribute strings and numbers into the ids, counts and string
     * resources stored on each item.
     */
    private static final class StickerLookup {
        private final SparseIntArray movementNameResById = buildMovementNameRes();
        private final Map typeIdByName = buildTypeIds();
        private final SparseIntArray movementCountById = buildMovementCounts();
        private final Map screenIdByName = buildScreenIds();

        /**
         * Keyed by type id, as getMovementCount is called with the category id; ids not listed get
         * that method's default.
         */
        private SparseIntArray buildMovementCounts() {
            SparseIntArray counts = new SparseIntArray();
            counts.put(0b1, 0b100);
            counts.put(0b10, 0b100);
            counts.put(0b100, 0b100);
            counts.put(0b101, 0b10);
            counts.put(0b110, 0b10);
            counts.put(0b1010, 0b100);
            return counts;
        }

        /**
         * Keyed by the parsed movement attribute; values not listed give 0 from
         * getMovementNameRes.
         */
        private SparseIntArray buildMovementNameRes() {
            SparseIntArray names = new SparseIntArray();
            names.put(0b1, R.string.movement_1);
            names.put(0b10, R.string.movement_2);
            names.put(0b11, R.string.movement_3);
            names.put(0b100, R.string.movement_4);
            names.put(0b101, R.string.movement_5);
            names.put(0b110, R.string.movement_6);
            names.put(0b111, R.string.movement_7);
            names.put(0b1000, R.string.movement_8);
            names.put(0b1001, R.string.movement_9);
            names.put(0b1010, R.string.movement_10);
            names.put(0b1011, R.string.movement_11);
            names.put(0b1100, R.string.movement_12);
            names.put(0b1101, R.string.movement_13);
            names.put(0b1110, R.string.movement_14);
            names.put(0b1111, R.string.movement_15);
            names.put(0b10000, R.string.movement_16);
            names.put(0b10001, R.string.movement_17);
            names.put(0b10010, R.string.movement_18);
            names.put(0b10011, R.string.movement_19);
            names.put(0b10100, R.string.movement_20);
            names.put(0b10101, R.string.movement_21);
            names.put(0b10110, R.string.movement_22);
            names.put(0b10111, R.string.movement_23);
            names.put(0b11000, R.string.movement_24);
            return names;
        }

        /**
         * "any" maps to -1, the same id returned for a missing or unknown name, so such items pass
         * every screen filter.
         */
        private Map buildScreenIds() {
            Map screens = new HashMap();
            screens.put("full", 0);
            screens.put("4:3", 2);
            screens.put("1:1", 3);
            screens.put("any", -1);
            return screens;
        }

        /**
         * "sticker" maps to 1, which is also the fallback getTypeId returns for any unlisted name.
         */
        private Map buildTypeIds() {
            Map types = new HashMap();
            types.put("mesh", 2);
            types.put("expression", 4);
            types.put("background", 5);
            types.put("gesture", 6);
            types.put("facewarp", 10);
            types.put("sticker", 1);
            return types;
        }

        /**
         * Returns 4 for any type id absent from the counts table.
         */
        public int getMovementCount(int typeValue) {
            return movementCountById.get(typeValue, 4);
        }

        public int getMovementNameRes(int movementType) {
            return movementNameResById.get(movementType, 0);
        }

        /**
         * Null, unlisted names and "any" all give -1.
         */
        public int getScreenId(String screen) {
            if (screen != null) {
                Integer screenId = (Integer) screenIdByName.get(screen);
                if (screenId != null) {
                    return screenId;
                }
            }
            return -1;
        }

        /**
         * HashMap.get accepts a null key, so a null type from the layers simply misses and yields
         * 1.
         */
        public int getTypeId(String type) {
            Integer typeId = (Integer) typeIdByName.get(type);
            if (typeId != null) {
                return typeId;
            }
            return 1;
        }
    }

    // An item value overrides the group value, which overrides the root value.
    private static final class LayeredValue {
        /**
         * Set only by root start tags and cleared at the start of each root element.
         */
        private Object rootValue;
        /**
         * Cleared and then refilled at every group start.
         */
        private Object groupValue;
        /**
         * Cleared at every group start and every item start.
         */
        private Object itemValue;

        /**
         * Returns the first non-null of item, group and root, or null when none is set; an
         * empty-string attribute is non-null and still overrides the lower layers.
         */
        public Object resolve() {
            if (itemValue != null) {
                return itemValue;
            }
            if (groupValue != null) {
                return groupValue;
            }
            return rootValue;
        }
    }
}
