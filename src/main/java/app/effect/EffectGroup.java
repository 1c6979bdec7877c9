/*
 * Groups sticker items under a string key and turns that key into a display title and an optional
 * icon through two static lookup tables, which are filled once when the class loads. getTitle
 * falls back to the raw key when no string resource is registered for it, and getIcon returns null
 * in the same case. A new group starts with an empty item list and the type "none".
 */
package app.effect;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.prisario.face.entity.StickerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photo.cameraselfie.sweet.camera.R;

public class EffectGroup {
    private String key;
    private List items;
    private String type;
    /**
     * Maps a group key to a string resource id. The lookup is an exact match, so case and spaces
     * matter: "Face warp" is found, but "face warp" is not.
     */
    private static final Map titleResIds = new HashMap();
    /**
     * Maps a group key to a drawable id. Only four keys have icons. "Halloween" and "Valentine"
     * have icons but no titles, so their titles come back as the key itself.
     */
    private static final Map iconResIds = new HashMap();

    public EffectGroup() {
        this.items = new ArrayList();
        this.type = "none";
    }

    public void addItem(StickerItem stickerItem) {
        this.items.add(stickerItem);
    }

    public Drawable getIcon(Context context) {
        // A key that is not in the map, including a null key, gives a null resource id and
        // therefore a null Drawable.
        Integer resId = (Integer) iconResIds.get(this.key);
        return resId != null ? AppCompatResources.getDrawable(context, resId) : null;
    }

    public String getTitle(Context context) {
        Integer resId = (Integer) titleResIds.get(this.key);
        // Key "Hot" gives the localized string for effect_group_hot. An unregistered key such as
        // "Summer" gives "Summer", and a null key gives null.
        return resId != null ? context.getString(resId) : this.key;
    }

    public String getKey() {
        return this.key;
    }

    public List getItems() {
        return this.items;
    }

    public String getType() {
        return this.type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The given list is stored as it is, so later addItem calls also change the caller's list.
     */
    public void setItems(List items) {
        // A null list becomes an empty list, so addItem and callers of getItems never see null.
        if (items == null) {
            this.items = new ArrayList(0);
        } else {
            this.items = items;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    static {
        // Runs once when the class loads, before any getter can read either map.
        titleResIds.put("My", R.string.effect_group_my);
        titleResIds.put("Mesh", R.string.effect_group_ar_mesh);
        titleResIds.put("Expression", R.string.effect_group_expression);
        titleResIds.put("Background", R.string.effect_group_background);
        titleResIds.put("Gesture", R.string.effect_group_gesture);
        titleResIds.put("Face warp", R.string.effect_group_face_warp);
        titleResIds.put("New year", R.string.effect_group_prop_new_year);
        titleResIds.put("Thanksgiving", R.string.effect_group_thanksgiving);
        titleResIds.put("Christmas", R.string.effect_group_christmas);
        titleResIds.put("Hot", R.string.effect_group_hot);
        titleResIds.put("Sticker", R.string.effect_group_prop_sticker);
        titleResIds.put("Sweet", R.string.effect_group_sweet);
        titleResIds.put("Animal", R.string.effect_group_animal);
        titleResIds.put("Accessory", R.string.effect_group_accessory);
        titleResIds.put("Frame", R.string.effect_group_frame);
        titleResIds.put("Holiday", R.string.effect_group_holiday);
        titleResIds.put("Glasses", R.string.effect_group_glasses);
        titleResIds.put("Custom", R.string.effect_group_custom);
        titleResIds.put("New", R.string.effect_group_new);
        titleResIds.put("Funny", R.string.effect_group_funny);
        titleResIds.put("Cover", R.string.effect_group_cover);
        titleResIds.put("National", R.string.effect_group_national);
        titleResIds.put("Test", R.string.test);

        iconResIds.put("Halloween", R.drawable.icon_halloween);
        iconResIds.put("Christmas", R.drawable.icon_christmas);
        iconResIds.put("New year", R.drawable.icon_new_year);
        iconResIds.put("Valentine", R.drawable.vector_valentine);
    }
}
