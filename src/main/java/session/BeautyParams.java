package session;

import com.prisario.face.entity.BeautyItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.beauty.BeautyPresets;

/**
 * Skin (type 0) and face-shape (type 1) adjustments of one session.
 */
public class BeautyParams {
    private final Session session;
    private final List<BeautyItem> skinItems = BeautyPresets.createSkinAdjustments();
    private final List<BeautyItem> shapeItems = BeautyPresets.createShapeAdjustments();

    BeautyParams(Session session) {
        this.session = session;
    }

    public List getItems(int type) {
        return type == 0 ? skinItems : shapeItems;
    }

    /** Sets an adjustment from a seek bar fraction (0..1 of its maximum). */
    public void setValue(String key, float fraction) {
        BeautyItem item = find(key);
        if (item != null) {
            item.setValue(fraction * item.getMaxValue());
            session.push();
        }
    }

    /** Puts every adjustment of the type back to its default. */
    public void reset(int type) {
        for (BeautyItem item : type == 0 ? skinItems : shapeItems) {
            item.setValue(item.getDefaultValue());
        }
        session.push();
    }

    public BeautyItem find(String key) {
        for (BeautyItem item : skinItems) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        for (BeautyItem item : shapeItems) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /** Parameter key to value, as the renderer takes them. */
    public Map<String, Float> getValues() {
        Map<String, Float> values = new HashMap<>();
        for (BeautyItem item : skinItems) {
            values.put(item.getKey(), item.getRawValue());
        }
        for (BeautyItem item : shapeItems) {
            values.put(item.getKey(), item.getRawValue());
        }
        return values;
    }
}
