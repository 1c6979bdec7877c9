/*
 * Builds the makeup catalog as lists of MakeupEffect: whole-face looks made from preset style
 * classes, downloadable cosmetic sticker bundles, and the per-feature makeup items. Each call to
 * getLookList or getStickerList creates fresh entries. The exception is the shared remove entries,
 * which are built once in the static block and optionally placed first. Entries whose key is in
 * configJsonNames also get a config JSON path. Sticker entries derive their bundle file name,
 * download URL, image URL and local path from the key and the two base URLs.
 */
package app.beauty;

import com.prisario.camera.model.download.StickerDownloadHelper;
import com.prisario.face.entity.StickerItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import photo.cameraselfie.sweet.camera.R;

import app.makeup.BaseOptionItem;
import app.makeup.BlusherMakeup;
import app.makeup.EyebrowMakeup;
import app.makeup.EyelashMakeup;
import app.makeup.EyelinerMakeup;
import app.makeup.EyeshadowMakeup;
import app.makeup.FoundationMakeup;
import app.makeup.HighlightMakeupItem;
import app.makeup.LipstickMakeupItem;
import app.makeup.PupilMakeup;
import app.makeup.ShadowMakeupItem;

import model.MakeupEffect;
import menu.MakeupSecondItem;
import makeup.core.MakeupApplier;
import model.NoneStyle;

import makeup.preset.MakeupPresetCharming;
import makeup.preset.MakeupPresetLook10;
import makeup.preset.MakeupPresetLook11;
import makeup.preset.MakeupPresetLook12;
import makeup.preset.MakeupPresetLook13;
import makeup.preset.MakeupPresetLook6;
import makeup.preset.MakeupPresetLook7;
import makeup.preset.MakeupPresetLook8;
import makeup.preset.MakeupPresetLook9;
import makeup.preset.MakeupPresetNeighbor;
import makeup.preset.MakeupPresetOccident;
import makeup.preset.MakeupPresetSexy;
import makeup.preset.MakeupPresetSweet;

import session.StickerModel;

public abstract class MakeupLibrary {
    /**
     * Category 0 remove entry, placed first in getStickerList.
     */
    public static final MakeupEffect removeMakeup;
    /**
     * Category 2 remove entry, matching the category buildLook gives every look and placed first
     * in getLookList.
     */
    public static final MakeupEffect removeMakeupAlt;
    public static final MakeupSecondItem removeMakeupStyle;
    public static String cosmeticBaseUrl;
    public static String imageBaseUrl;
    // keys that have a config json under makeup/config_json/
    public static final Set configJsonNames = new HashSet();

    static {
        // configJsonNames is declared above this block, so its field initializer has already run
        // before the keys below are added.
        cosmeticBaseUrl = "https://assets.example/cosmetic/";
        imageBaseUrl = "https://assets.example/image_r7/cosmetic/";
        // Built once here, so every list that includes a remove entry shares these same instances.
        removeMakeup = buildRemoveMakeup(0);
        removeMakeupAlt = buildRemoveMakeup(2);
        removeMakeupStyle = buildRemoveStyle();
        configJsonNames.add("chaomo");
        configJsonNames.add("chuju");
        configJsonNames.add("chuqiu");
        configJsonNames.add("diadiatu");
        configJsonNames.add("dongling");
        configJsonNames.add("gangfeng");
        configJsonNames.add("guofeng");
        configJsonNames.add("hongfeng");
        configJsonNames.add("hunxue");
        configJsonNames.add("jianling");
        configJsonNames.add("linjia");
        configJsonNames.add("nuandong");
        configJsonNames.add("oumei");
        configJsonNames.add("qianzhihe");
        configJsonNames.add("renyu");
        configJsonNames.add("rose");
        configJsonNames.add("shaonv");
        configJsonNames.add("tianmei");
        configJsonNames.add("wumei");
        configJsonNames.add("xinggan");
        configJsonNames.add("yanshimao");
        configJsonNames.add("ziyun");
    }

    /**
     * Every look gets category 2 and an icon URL of imageBaseUrl plus the key, and no sticker. Of
     * the keys used in getLookList, only linjia, tianmei, xinggan, wumei and oumei are in
     * configJsonNames and get a config path; the look_ keys do not.
     */
    private static MakeupEffect buildLook(String key, int nameRes, String preset, float maxIntensity, MakeupApplier style, boolean isFeatured) {
        MakeupEffect item = new MakeupEffect();
        item.setCategory(2);
        item.setNameRes(nameRes);
        item.setPreset(preset);
        item.setMaxIntensity(maxIntensity);
        item.setStyle(style);
        item.setIconUrl(imageBaseUrl + key);
        item.setKey(key);
        // The base intensity is whatever getDefaultIntensity returns once preset, max intensity
        // and style have been set above.
        item.setBaseIntensity(item.getDefaultIntensity());
        item.setFeatured(isFeatured);
        if (configJsonNames.contains(key)) {
            item.setConfigPath("makeup/config_json/" + key + ".json");
        }
        return item;
    }

    /**
     * Returns a new list on each call. With addRemoveMakeup, the shared category-2 remove entry
     * comes first and the 13 looks start at index 1.
     */
    public static List getLookList(boolean addRemoveMakeup) {
        List items = new ArrayList();
        if (addRemoveMakeup) {
            items.add(removeMakeupAlt);
        }
        items.add(buildLook("look_6", R.string.makeup_look_6, "origin", 0.7f, new MakeupPresetLook6(), false));
        items.add(buildLook("look_7", R.string.makeup_look_7, "ziran6", 0.6f, new MakeupPresetLook7(), true));
        items.add(buildLook("linjia", R.string.makeup_combination_neighbor, "ziran4", 0.7f, new MakeupPresetNeighbor(), false));
        items.add(buildLook("look_10", R.string.makeup_look_10, "nuansediao1", 0.3f, new MakeupPresetLook10(), false));
        items.add(buildLook("look_13", R.string.makeup_look_13, "lengsediao10", 0.7f, new MakeupPresetLook13(), false));
        items.add(buildLook("tianmei", R.string.makeup_combination_sweet, "ziran4", 0.7f, new MakeupPresetSweet(), true));
        items.add(buildLook("xinggan", R.string.makeup_combination_sexy, "ziran4", 0.7f, new MakeupPresetSexy(), true));
        items.add(buildLook("look_8", R.string.makeup_look_8, "ziran5", 0.5f, new MakeupPresetLook8(), true));
        items.add(buildLook("look_9", R.string.makeup_look_9, "origin", 0.7f, new MakeupPresetLook9(), false));
        items.add(buildLook("look_12", R.string.makeup_look_12, "ziran6", 0.7f, new MakeupPresetLook12(), false));
        items.add(buildLook("wumei", R.string.makeup_combination_charming, "ziran4", 0.7f, new MakeupPresetCharming(), false));
        items.add(buildLook("oumei", R.string.makeup_combination_occident, "ziran4", 0.7f, new MakeupPresetOccident(), false));
        items.add(buildLook("look_11", R.string.makeup_look_11, "mitao3", 0.7f, new MakeupPresetLook11(), false));
        return items;
    }

    /**
     * Returns ten new items, all with the given category; the second argument is 12 for lipstick,
     * 1 for foundation and 0 for the rest.
     */
    public static List getMakeupItems(int category) {
        List items = new ArrayList();
        items.add(new LipstickMakeupItem(category, 12));
        items.add(new EyebrowMakeup(category, 0));
        items.add(new EyeshadowMakeup(category, 0));
        items.add(new PupilMakeup(category, 0));
        items.add(new EyelinerMakeup(category, 0));
        items.add(new EyelashMakeup(category, 0));
        items.add(new BlusherMakeup(category, 0));
        items.add(new ShadowMakeupItem(category, 0));
        items.add(new HighlightMakeupItem(category, 0));
        items.add(new FoundationMakeup(category, 1));
        return items;
    }

    /**
     * The remove entry uses 1.0 for base, max and strength, and pairs with StickerModel.NONE_ITEM.
     */
    private static MakeupEffect buildRemoveMakeup(int category) {
        MakeupEffect item = new MakeupEffect();
        item.setCategory(category);
        item.setNameRes(R.string.makeup_radio_remove);
        item.setPreset("origin");
        // The icon value is the drawable resource id written as a decimal string, not a web
        // address.
        item.setIconUrl(String.valueOf(R.drawable.vector_makeup_none));
        item.setKey("makeup_none");
        item.setStyle(new NoneStyle());
        item.setBaseIntensity(1.0f);
        item.setMaxIntensity(1.0f);
        item.setStrength(1.0f);
        item.setSticker(StickerModel.NONE_ITEM);
        return item;
    }

    /**
     * The remove option for the style menu uses the same label and drawable as the remove entries.
     */
    private static MakeupSecondItem buildRemoveStyle() {
        return new BaseOptionItem.NoneOption(R.string.makeup_radio_remove, R.drawable.vector_makeup_none);
    }

    /**
     * Example: key "chaomo" gives file name chaomo.bundle, a bundle URL of cosmeticBaseUrl plus
     * chaomo.bundle, an image URL of imageBaseUrl plus chaomo, and config path
     * makeup/config_json/chaomo.json because chaomo is in configJsonNames. A key such as mkp_0025
     * gets no config path. No max intensity is set here, unlike buildLook.
     */
    private static MakeupEffect buildStickerMakeup(String key, int category, int nameRes, String preset, boolean isFeatured) {
        MakeupEffect item = new MakeupEffect();
        item.setCategory(category);
        item.setNameRes(nameRes);
        item.setPreset(preset);
        item.setKey(key);
        item.setBaseIntensity(item.getDefaultIntensity());
        item.setFeatured(isFeatured);
        if (configJsonNames.contains(key)) {
            item.setConfigPath("makeup/config_json/" + key + ".json");
        }
        StickerItem sticker = new StickerItem();
        sticker.setSourceType(4);
        sticker.setImageUrl(imageBaseUrl + key);
        sticker.setFileName(key + ".bundle");
        sticker.setBundleUrl(cosmeticBaseUrl + sticker.getFileName());
        sticker.setType(11);
        // getBundleFile is called only after file name, image URL, bundle URL and type are set on
        // the sticker.
        sticker.setLocalPath(StickerDownloadHelper.getBundleFile(sticker).getPath());
        sticker.setNameRes(nameRes);
        item.setSticker(sticker);
        // The entry's icon reuses the sticker's image URL, so both point at the same image.
        item.setIconUrl(sticker.getImageUrl());
        return item;
    }

    /**
     * Returns 40 new entries, preceded by the shared category-0 remove entry when asked. Every
     * category-1 entry has a preset other than origin, and every category-0 entry uses origin.
     */
    public static List getStickerList(boolean addRemoveMakeup) {
        List makeups = new ArrayList();
        if (addRemoveMakeup) {
            makeups.add(removeMakeup);
        }
        makeups.add(buildStickerMakeup("mkp_0025", 0, R.string.mkp_0025, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0026", 0, R.string.mkp_0026, "origin", true));
        makeups.add(buildStickerMakeup("mkp_0027", 0, R.string.mkp_0027, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0028", 0, R.string.mkp_0028, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0029", 0, R.string.mkp_0029, "origin", true));
        makeups.add(buildStickerMakeup("chaomo", 1, R.string.makeup_combination_chaomo, "zhiganhui7", false));
        makeups.add(buildStickerMakeup("hunxue", 0, R.string.makeup_combination_hunxie, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0024", 0, R.string.mkp_0024, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0015", 0, R.string.mkp_0015, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0003", 0, R.string.mkp_0003, "origin", true));
        makeups.add(buildStickerMakeup("dongling", 0, R.string.makeup_combination_dongling, "origin", false));
        makeups.add(buildStickerMakeup("ziyun", 1, R.string.makeup_combination_ziyun, "zhiganhui1", false));
        makeups.add(buildStickerMakeup("mkp_0005", 0, R.string.mkp_0005, "origin", false));
        makeups.add(buildStickerMakeup("gangfeng", 1, R.string.makeup_combination_gangfeng, "ziran8", false));
        makeups.add(buildStickerMakeup("guofeng", 0, R.string.makeup_combination_guofeng, "origin", false));
        makeups.add(buildStickerMakeup("diadiatu", 0, R.string.makeup_combination_diadiatu, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0001", 0, R.string.mkp_0001, "origin", true));
        makeups.add(buildStickerMakeup("jianling", 1, R.string.makeup_combination_jianling, "zhiganhui1", false));
        makeups.add(buildStickerMakeup("mkp_0012", 0, R.string.mkp_0012, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0006", 0, R.string.mkp_0006, "origin", false));
        makeups.add(buildStickerMakeup("shaonv", 1, R.string.makeup_combination_shaonv, "zhiganhui4", false));
        makeups.add(buildStickerMakeup("mkp_0014", 0, R.string.mkp_0014, "origin", false));
        makeups.add(buildStickerMakeup("nuandong", 1, R.string.makeup_combination_nuandong, "zhiganhui2", false));
        makeups.add(buildStickerMakeup("mkp_0007", 0, R.string.mkp_0007, "origin", true));
        makeups.add(buildStickerMakeup("mkp_0010", 0, R.string.mkp_0010, "origin", false));
        makeups.add(buildStickerMakeup("renyu", 1, R.string.makeup_combination_renyu, "zhiganhui1", false));
        makeups.add(buildStickerMakeup("mkp_0004", 0, R.string.mkp_0004, "origin", false));
        makeups.add(buildStickerMakeup("yanshimao", 1, R.string.makeup_combination_yanshimao, "zhiganhui5", false));
        makeups.add(buildStickerMakeup("mkp_0013", 0, R.string.mkp_0013, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0008", 0, R.string.mkp_0008, "origin", false));
        makeups.add(buildStickerMakeup("chuqiu", 1, R.string.makeup_combination_chuqiu, "zhiganhui6", false));
        makeups.add(buildStickerMakeup("hongfeng", 1, R.string.makeup_combination_hongfeng, "zhiganhui3", false));
        makeups.add(buildStickerMakeup("qianzhihe", 1, R.string.makeup_combination_qianzhihe, "zhiganhui2", false));
        makeups.add(buildStickerMakeup("mkp_0016", 0, R.string.mkp_0016, "origin", true));
        makeups.add(buildStickerMakeup("rose", 1, R.string.makeup_combination_rose, "zhiganhui2", false));
        makeups.add(buildStickerMakeup("mkp_0011", 0, R.string.mkp_0011, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0017", 0, R.string.mkp_0017, "origin", false));
        makeups.add(buildStickerMakeup("mkp_0002", 0, R.string.mkp_0002, "origin", false));
        makeups.add(buildStickerMakeup("chuju", 1, R.string.makeup_combination_chuju, "zhiganhui8", true));
        makeups.add(buildStickerMakeup("mkp_0009", 0, R.string.mkp_0009, "origin", false));
        return makeups;
    }
}
