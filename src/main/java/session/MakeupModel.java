package session;

import android.content.Context;

import com.lb.library.AppHolder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.beauty.MakeupLibrary;
import effect.MakeupEffects;
import event.EventBus;
import event.MakeupEffectItemEvent;
import event.MakeupModuleEvent;
import event.MakeupSecondItemEvent;
import event.MakeupThirdItemEvent;
import makeup.core.MakeupApplier;
import menu.MakeupItem;
import menu.MakeupSecondItem;
import menu.MakeupThirdItem;
import model.BundleFile;
import model.MakeupEffect;
import model.NoneStyle;

/**
 * The makeup of one session: the custom parts (lipstick, eyebrow...), the looks and the classic
 * makeups, the one look or classic makeup in use, and the makeup params they all write to.
 */
public class MakeupModel {
    private static final MakeupApplier NONE_STYLE = new NoneStyle();

    private final Session session;
    private final MakeupEffects params = new MakeupEffects();
    private List<MakeupEffect> looks;
    private List<MakeupEffect> makeups;
    private List<MakeupItem> items;
    private Map<String, MakeupItem> itemMap;
    private MakeupEffect current = MakeupLibrary.removeMakeupAlt;

    MakeupModel(Session session) {
        this.session = session;
        params.setMakeupIntensity(1.0);
    }

    public MakeupEffects getParams() {
        return params;
    }

    /** The looks, led by the remove entry. */
    public List<MakeupEffect> getEffectList() {
        if (looks == null) {
            looks = MakeupLibrary.getLookList(true);
        }
        return looks;
    }

    /** The classic makeups, led by the remove entry. */
    public List<MakeupEffect> getMakeupList() {
        if (makeups == null) {
            makeups = MakeupLibrary.getStickerList(true);
        }
        return makeups;
    }

    /** The custom makeup parts. */
    public List<MakeupItem> getItemList() {
        if (items == null) {
            items = MakeupLibrary.getMakeupItems(session.getRole());
            itemMap = new HashMap<>();
            for (MakeupItem item : items) {
                itemMap.put(item.getIntensityKey(), item);
            }
        }
        return items;
    }

    /** The look in use, or the look list's remove entry. */
    public MakeupEffect getCurrentEffect() {
        return current.getCategory() == 2 ? current : MakeupLibrary.removeMakeupAlt;
    }

    /** The classic makeup in use, or the makeup list's remove entry. */
    public MakeupEffect getCurrentMakeup() {
        return current.getCategory() != 2 ? current : MakeupLibrary.removeMakeup;
    }

    /** The list entry equal to the given one (by key), or the given one. */
    public MakeupEffect resolveEffect(MakeupEffect effect) {
        int index = getEffectList().indexOf(effect);
        if (index >= 0) {
            return looks.get(index);
        }
        index = getMakeupList().indexOf(effect);
        return index >= 0 ? makeups.get(index) : effect;
    }

    /**
     * Puts a look or classic makeup in use: its style sets the custom parts (a classic makeup or
     * the remove entry turns them off), its bundle, config and filter are applied.
     */
    public void selectEffect(MakeupEffect effect) {
        current = resolveEffect(effect);
        getItemList();
        MakeupApplier style = current.getStyle() != null ? current.getStyle() : NONE_STYLE;
        style.applyMakeup(params, itemMap);
        String bundle = current.isNone() || current.getSticker() == null ? null : current.getSticker().getLocalPath();
        params.setCombinationBundle(bundle == null ? null : new BundleFile(bundle));
        readConfig(current.getConfigPath());
        applyStrength();
        session.filter.selectFilter(current.getPreset());
        session.push();
        EventBus.getInstance().post(new MakeupEffectItemEvent());
    }

    /** Selects an option of a custom part. */
    public void selectSecondItem(MakeupItem item, MakeupSecondItem second) {
        int index = item.getSecondItems().indexOf(second);
        if (index < 0) {
            return;
        }
        item.setIntensity(index);
        item.applyBundle(params);
        session.push();
        EventBus.getInstance().post(new MakeupSecondItemEvent(second));
    }

    /** Selects a colour or style of an option. */
    public void selectThirdItem(MakeupItem item, MakeupSecondItem second, MakeupThirdItem third) {
        int index = second.getThirdItems().indexOf(third);
        if (index < 0) {
            return;
        }
        second.setColorIndex(index);
        item.applyBundle(params);
        session.push();
        EventBus.getInstance().post(new MakeupThirdItemEvent());
    }

    /** Sets the intensity (0..1) of a part's option, or with a null part of the makeup in use. */
    public void setIntensity(MakeupItem item, float value) {
        if (item != null) {
            item.getParams().setAlpha(value);
            item.applyIntensity(params);
        } else if (!current.isNone()) {
            current.setStrength(value);
            applyStrength();
        }
        session.push();
    }

    /** False while a look or classic makeup is in use (the custom parts then follow it). */
    public boolean isEffectHidden() {
        return current.isNone();
    }

    /** Leaves the look in use for custom editing: its part settings stay, the look is dropped. */
    public void showTips() {
        current = MakeupLibrary.removeMakeupAlt;
        params.setCombinationBundle(null);
        applyStrength();
        session.push();
        EventBus.getInstance().post(new MakeupModuleEvent());
    }

    public boolean isResetAvailable() {
        if (!current.isNone()) {
            return true;
        }
        for (MakeupItem item : getItemList()) {
            if (!item.isNoneSelected() || item.getParams().isModified()) {
                return true;
            }
        }
        return false;
    }

    /** Back to no makeup: every part to none with default values, every slider to its preset. */
    public void recover() {
        for (MakeupEffect effect : getEffectList()) {
            effect.setStrength(effect.getPresetValue());
        }
        for (MakeupEffect effect : getMakeupList()) {
            effect.setStrength(effect.getPresetValue());
        }
        for (MakeupItem item : getItemList()) {
            for (MakeupSecondItem second : item.getSecondItems()) {
                second.reset();
            }
        }
        selectEffect(MakeupLibrary.removeMakeupAlt);
        EventBus.getInstance().post(new MakeupModuleEvent());
    }

    /** Drops the built lists; they are built again on the next use. */
    public void destroy() {
        looks = null;
        makeups = null;
        items = null;
        itemMap = null;
    }

    /** Puts the look or classic makeup with that key in use, if there is one. */
    public void setStyleName(String key) {
        for (MakeupEffect effect : getEffectList()) {
            if (effect.getKey().equals(key)) {
                selectEffect(effect);
                return;
            }
        }
        for (MakeupEffect effect : getMakeupList()) {
            if (effect.getKey().equals(key)) {
                selectEffect(effect);
                return;
            }
        }
    }

    /** True while the makeup in use or an option of a custom part is premium. */
    public boolean isPremiumInUse() {
        if (current.isVip()) {
            return true;
        }
        if (items != null) {
            for (MakeupItem item : items) {
                if (item.getParams().isPremium()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void applyStrength() {
        params.setMakeupIntensity(current.isNone() ? 1.0 : current.getProgress() * current.getMaxIntensity());
    }

    /** Copies the values of a makeup's config json (an object of parameter values) to the params. */
    private void readConfig(String path) {
        if (path == null) {
            return;
        }
        Context context = AppHolder.getInstance().getContext();
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        } catch (Exception e) {
            // a makeup without a readable config keeps its other values
        }
    }
}
