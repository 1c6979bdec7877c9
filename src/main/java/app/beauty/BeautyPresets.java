/*
 * Builds the preset lists that a camera beauty screen starts from: skin adjustments and face-shape
 * adjustments as BeautyItem objects, and plain and makeup colour filters as EffectItem objects.
 * Each public method makes a new list of newly built items on every call, so changing one item's
 * value never touches a list from another call. Two private builders fill every item the same way:
 * type code, icon and title resources, string key, maximum, neutral value and a default that also
 * becomes the starting value. The order of the add calls is the order of the returned list.
 */
package app.beauty;

import app.effect.EffectItem;
import com.prisario.face.entity.BeautyItem;

import java.util.ArrayList;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

/**
 * Declared abstract and used only through its static methods, so no instance is needed. Every
 * method returns a raw List, so callers must cast elements to BeautyItem or EffectItem themselves,
 * and the compiler will not catch a cast to the wrong one.
 */
public abstract class BeautyPresets {

    private static final ArrayList cachedItems = new ArrayList();


    /**
     * Returns nine BeautyItems, all with type code 0, which sets them apart from the shape list's
     * type code 1. Only the first three entries start away from zero; the rest start at their
     * neutral value of 0.
     */
    public static List createSkinAdjustments() {
        List items = new ArrayList();
        // Worked example of the argument order: maximum 6, neutral 0, default 0.6, so this item's
        // starting value is 0.6. Its range is six times that of the unit-range entries below, so
        // any code that maps values to a slider must read the maximum and not assume 1.
        items.add(createBeautyItem(0, "blur_level", R.drawable.vector_blur_level, R.string.beauty_box_blur_level, 6f, 0f, 0.6f));
        // This entry and the next have a maximum of 2, with defaults of 0.25 and 0.15, so both
        // start well inside their range.
        items.add(createBeautyItem(0, "red_level", R.drawable.vector_red_level, R.string.beauty_box_red_level, 2f, 0f, 0.25f));
        items.add(createBeautyItem(0, "color_level", R.drawable.vector_color_level, R.string.beauty_box_color_level, 2f, 0f, 0.15f));
        // From here to the end of the method every entry uses maximum 1, neutral 0 and default 0,
        // so each starts at its neutral value.
        items.add(createBeautyItem(0, "tooth_whiten", R.drawable.vector_tooth_whiten, R.string.beauty_box_tooth_whiten, 1f, 0f, 0f));

        items.add(createBeautyItem(0, "remove_nasolabial_folds_strength", R.drawable.vector_nasolabial, R.string.beauty_micro_nasolabial, 1.0f, 0.0f, 0f));
        items.add(createBeautyItem(0, "sharpen", R.drawable.vector_skin_sharp, R.string.beauty_micro_sharp, 1.0f, 0.0f, 0f));
        items.add(createBeautyItem(0, "remove_pouch_strength", R.drawable.vector_pouch, R.string.beauty_micro_pouch, 1.0f, 0.0f, 0f));

        items.add(createBeautyItem(0, "eye_bright", R.drawable.vector_eye_bright, R.string.beauty_box_eye_bright, 1.0f, 0.0f, 0f));
        items.add(createBeautyItem(0, "face_threed", R.drawable.vector_contour, R.string.beauty_face_three, 1.0f, 0.0f, 0f));
        return items;
    }

    /**
     * Returns twenty-five BeautyItems, all with type code 1. Entries use one of two neutral
     * values: 0, where the default is either 0 or 0.5, and 0.5, where the default is 0.3, 0.4 or
     * 0.5.
     */
    public static List createShapeAdjustments() {
        List items = new ArrayList();
        // Neutral is 0 but the default is 0.5, so this item starts halfway up its range of 0 to 1
        // instead of at neutral.
        items.add(createBeautyItem(1, "eye_enlarging_mode3", R.drawable.vector_eye_enlarge, R.string.beauty_box_eye_enlarge, 1.0f, 0.0f, 0.5f));
        items.add(createBeautyItem(1, "cheek_thinning", R.drawable.vector_cheek_thinning, R.string.beauty_box_cheek_thinning, 1.0f, 0.0f, 0.0f));

        // Neutral is 0.5 and the default is 0.4, so this item starts 0.1 below its neutral value
        // instead of at it.
        items.add(createBeautyItem(1, "intensity_mouth", R.drawable.vector_intensity_mouth, R.string.beauty_box_intensity_mouth, 1.0f, 0.5f, 0.4f));

        // Default equals neutral (both 0.5), so this item starts exactly at its neutral value even
        // though that value is not 0.
        items.add(createBeautyItem(1, "intensity_lip_thick", R.drawable.vector_lip_thick, R.string.beauty_lip_thick, 1.0f, 0.5f, 0.5f));

        items.add(createBeautyItem(1, "intensity_lower_jaw", R.drawable.vector_lower_jaw, R.string.beauty_box_lower_jaw, 1.0f, 0.0f, 0.0f));
        // Like the eye entry, neutral is 0 while the default is 0.5. The following
        // cheek_narrow_mode2 entry starts at 0.
        items.add(createBeautyItem(1, "intensity_nose_mode2", R.drawable.vector_intensity_nose, R.string.beauty_box_intensity_nose, 1.0f, 0.0f, 0.5f));
        items.add(createBeautyItem(1, "cheek_narrow_mode2", R.drawable.vector_cheek_narrow, R.string.beauty_box_cheek_narrow, 1.0f, 0.0f, 0.0f));

        // Neutral 0.5 with default 0.3, so this item starts 0.2 below neutral; intensity_chin
        // further down uses the same pair.
        items.add(createBeautyItem(1, "intensity_forehead_mode2", R.drawable.vector_ntensity_forehead, R.string.beauty_box_intensity_forehead, 1.0f, 0.5f, 0.3f));

        items.add(createBeautyItem(1, "intensity_cheekbones", R.drawable.vector_cheekbones, R.string.beauty_box_cheekbones, 1.0f, 0.0f, 0.0f));
        items.add(createBeautyItem(1, "cheek_small_mode2", R.drawable.vector_cheek_small, R.string.beauty_box_cheek_small, 1.0f, 0.0f, 0.0f));
        items.add(createBeautyItem(1, "intensity_chin", R.drawable.vector_intensity_chin, R.string.beauty_box_intensity_chin, 1.0f, 0.5f, 0.3f));
        // Another neutral-0 entry with a default of 0.5, starting midway through its range.
        items.add(createBeautyItem(1, "cheek_v", R.drawable.vector_cheek_v, R.string.beauty_box_cheek_v, 1.0f, 0.0f, 0.5f));

        // The next run of entries all use neutral 0.5 and default 0.5, so each starts at its
        // neutral value. intensity_canthus is the exception, with neutral 0 and default 0.
        items.add(createBeautyItem(1, "intensity_philtrum", R.drawable.vector_philtrum, R.string.beauty_micro_philtrum, 1.0f, 0.5f, 0.5f));
        items.add(createBeautyItem(1, "intensity_long_nose", R.drawable.vector_nose_length, R.string.beauty_micro_long_nose, 1.0f, 0.5f, 0.5f));
        items.add(createBeautyItem(1, "intensity_eye_space", R.drawable.vector_eye_distance, R.string.beauty_micro_eye_space, 1.0f, 0.5f, 0.5f));
        items.add(createBeautyItem(1, "intensity_canthus", R.drawable.vector_canthus, R.string.beauty_micro_canthus, 1.0f, 0.0f, 0.0f));
        items.add(createBeautyItem(1, "intensity_eye_height", R.drawable.vector_eye_position, R.string.beauty_eye_height, 1.0f, 0.5f, 0.5f));

        // intensity_eye_rotate follows the 0.5 and 0.5 pattern; intensity_smile returns to neutral
        // 0 and default 0.
        items.add(createBeautyItem(1, "intensity_eye_rotate", R.drawable.vector_slant, R.string.beauty_micro_eye_rotate, 1.0f, 0.5f, 0.5f));
        items.add(createBeautyItem(1, "intensity_smile", R.drawable.vector_smile, R.string.beauty_micro_smile, 1.0f, 0.0f, 0.0f));

        // Three eyebrow entries, all with neutral 0.5 and default 0.5, so they start at neutral.
        items.add(createBeautyItem(1, "intensity_brow_thick", R.drawable.vector_brow_thick, R.string.beauty_brow_thick, 1.0f, 0.5f, 0.5f));
        items.add(createBeautyItem(1, "intensity_brow_height", R.drawable.vector_brow_position, R.string.beauty_brow_height, 1.0f, 0.5f, 0.5f));
        items.add(createBeautyItem(1, "intensity_brow_space", R.drawable.vector_brow_distance, R.string.beauty_brow_space, 1.0f, 0.5f, 0.5f));

        // The last three entries use neutral 0 and default 0 and start at neutral.
        items.add(createBeautyItem(1, "intensity_eye_circle", R.drawable.vector_eye_circle, R.string.beauty_box_eye_circle, 1.0f, 0.0f, 0.0f));
        items.add(createBeautyItem(1, "intensity_eye_lid", R.drawable.vector_eye_lid, R.string.beauty_eye_lid, 1.0f, 0.0f, 0.0f));
        items.add(createBeautyItem(1, "cheek_short", R.drawable.vector_short_face, R.string.beauty_box_cheek_short, 1.0f, 0.0f, 0.0f));

        // The list keeps the order of the add calls above, so moving an entry changes its index in
        // the returned list.
        return items;
    }


    /**
     * Builds one skin or shape adjustment from its maximum, its neutral value and its default,
     * which is also the starting value. For example, (6f, 0f, 0.6f) gives max 6, neutral 0 and an
     * initial value of 0.6. Keep the argument order when adding entries, because swapping the last
     * three floats compiles silently.
     */
    private static BeautyItem createBeautyItem(int type, String key, int icon, int title, float maxValue, float neutralValue, float defaultValue) {
        BeautyItem beautyItem = new BeautyItem();
        beautyItem.setType(type);
        beautyItem.setIcon(icon);
        beautyItem.setTitle(title);
        beautyItem.setKey(key);
        beautyItem.setMaxValue(maxValue);
        beautyItem.setNeutralValue(neutralValue);
        beautyItem.setDefaultValue(defaultValue);
        beautyItem.setValue(defaultValue);
        return beautyItem;
    }

    /**
     * Returns sixteen EffectItems, all with type code 1, maximum 1 and neutral 0. Defaults are 0.9
     * or 1, so every makeup filter starts at or near full strength, unlike the plain filters,
     * which start at 0.7.
     */
    public static List createMakeupFilters() {
        List filters = new ArrayList();

        // Default 0.9 with maximum 1 starts this filter at ninety percent of its range.
        filters.add(createFilter(1, "xiaoqingxin1", R.drawable.filter_fu_clear, R.string.makeup_clear, 1.0f, 0.0f, 0.9f));

        // The last argument is the int literal 1, which Java widens to 1.0f for the float
        // parameter, so this filter starts at its maximum of 1.0.
        filters.add(createFilter(1, "fennen2", R.drawable.filter_fu_candy, R.string.filter_fu_candy, 1.0f, 0.0f, 1));

        filters.add(createFilter(1, "lengsediao8", R.drawable.filter_fu_mature, R.string.filter_fu_mature, 1.0f, 0.0f, 1));

        filters.add(createFilter(1, "mitao2", R.drawable.filter_fu_barbie, R.string.filter_fu_barbie, 1.0f, 0.0f, 0.9f));

        filters.add(createFilter(1, "zhiganhui5", R.drawable.filter_fu_cool, R.string.filter_fu_cool, 1.0f, 0.0f, 0.9f));

        filters.add(createFilter(1, "fennen3", R.drawable.filter_fu_bloom, R.string.filter_fu_bloom, 1.0f, 0.0f, 0.9f));

        // Also starts at full strength through the widened int 1; entries alternate between 0.9
        // and 1 with no fixed pattern, so check each line before changing a default.
        filters.add(createFilter(1, "gexing10", R.drawable.filter_fu_dream, R.string.filter_fu_dream, 1.0f, 0.0f, 1));

        filters.add(createFilter(1, "xiaoqingxin3", R.drawable.filter_fu_boyfriend, R.string.makeup_boyfriend, 1.0f, 0.0f, 1));

        filters.add(createFilter(1, "ziran3", R.drawable.filter_fu_milky, R.string.filter_fu_milky, 1.0f, 0.0f, 1));

        filters.add(createFilter(1, "xiaoqingxin4", R.drawable.filter_fu_peach_blossom, R.string.makeup_peach_blossom, 1.0f, 0.0f, 0.9f));

        filters.add(createFilter(1, "lengsediao4", R.drawable.filter_fu_grapefruit, R.string.makeup_grapefruit, 1.0f, 0.0f, 1));

        filters.add(createFilter(1, "gexing7", R.drawable.filter_fu_pandora, R.string.filter_fu_pandora, 1.0f, 0.0f, 0.9f));

        filters.add(createFilter(1, "gexing11", R.drawable.filter_fu_soda, R.string.filter_fu_soda, 1.0f, 0.0f, 0.9f));

        filters.add(createFilter(1, "mitao6", R.drawable.filter_fu_date, R.string.filter_fu_date, 1.0f, 0.0f, 0.9f));

        filters.add(createFilter(1, "nuansediao3", R.drawable.filter_fu_luxurious, R.string.filter_fu_luxurious, 1.0f, 0.0f, 1));

        filters.add(createFilter(1, "fennen4", R.drawable.filter_fu_love, R.string.filter_fu_love, 1.0f, 0.0f, 1));

        // The list order matches the add order, so the first makeup filter is at index 0.
        return filters;

    }

    /**
     * Returns fifty-nine EffectItems, all with type code 0, maximum 1, neutral 0 and default 0.7,
     * so every plain filter starts at seventy percent of its range.
     */
    public static List createFilters() {
        List filters = new ArrayList();

        // The "origin" entry is added first, so it sits at index 0 of the returned list. It is
        // built exactly like the others, including the 0.7 starting value.
        filters.add(createFilter(0, "origin", R.drawable.filter_fu_origin, R.string.filter_fu_origin, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "bailiang5", R.drawable.filter_fu_light, R.string.filter_fu_light, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "bailiang2", R.drawable.filter_fu_lively, R.string.filter_fu_lively, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "bailiang3", R.drawable.filter_fu_nature, R.string.filter_fu_nature, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "bailiang7", R.drawable.filter_fu_mellow, R.string.filter_fu_mellow, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "bailiang1", R.drawable.filter_fu_polished, R.string.filter_fu_polished, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "bailiang4", R.drawable.filter_fu_allure, R.string.filter_fu_allure, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "bailiang6", R.drawable.filter_fu_bright, R.string.filter_fu_bright, 1.0f, 0.0f, 0.7f));

        // Keys are not ordered by their trailing numbers; the list follows the add order, so
        // sorting or renumbering keys does not change list positions.
        filters.add(createFilter(0, "lengsediao9", R.drawable.filter_fu_budapest, R.string.filter_fu_budapest, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao11", R.drawable.filter_fu_cold_jade, R.string.filter_fu_cold_jade, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao7", R.drawable.filter_fu_sakura, R.string.filter_fu_sakura, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao6", R.drawable.filter_fu_cyberpunk, R.string.filter_fu_cyberpunk, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao3", R.drawable.filter_fu_blossom, R.string.filter_fu_blossom, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao2", R.drawable.filter_fu_snowy, R.string.filter_fu_snowy, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao5", R.drawable.filter_fu_hawaii, R.string.filter_fu_hawaii, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao1", R.drawable.filter_fu_cold_tone, R.string.filter_fu_cold_tone, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "lengsediao10", R.drawable.filter_fu_moonlight, R.string.filter_fu_moonlight, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "nuansediao1", R.drawable.filter_fu_warm_tone, R.string.filter_fu_warm_tone, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "nuansediao2", R.drawable.filter_fu_delta, R.string.filter_fu_delta, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "mitao7", R.drawable.filter_fu_cute, R.string.filter_fu_cute, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "mitao8", R.drawable.filter_fu_romance, R.string.filter_fu_romance, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "mitao3", R.drawable.filter_fu_rose, R.string.filter_fu_rose, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "mitao1", R.drawable.filter_fu_fairy, R.string.filter_fu_fairy, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "mitao5", R.drawable.filter_fu_rose_dew, R.string.filter_fu_rose_dew, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "mitao4", R.drawable.filter_fu_youthful, R.string.filter_fu_youthful, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "xiaoqingxin2", R.drawable.filter_fu_amber, R.string.filter_fu_amber, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "xiaoqingxin6", R.drawable.filter_fu_fresh, R.string.filter_fu_fresh, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "xiaoqingxin5", R.drawable.filter_fu_carnation, R.string.filter_fu_carnation, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "fennen8", R.drawable.filter_fu_ruddy, R.string.filter_fu_ruddy, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "fennen7", R.drawable.filter_fu_mint, R.string.filter_fu_mint, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "fennen6", R.drawable.filter_fu_vitality, R.string.filter_fu_vitality, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "fennen5", R.drawable.filter_fu_elegant, R.string.filter_fu_elegant, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "fennen1", R.drawable.filter_fu_pink, R.string.filter_fu_pink, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing2", R.drawable.filter_fu_robust, R.string.filter_fu_robust, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing6", R.drawable.filter_fu_tokyo, R.string.filter_fu_tokyo, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing4", R.drawable.filter_fu_nostalgic, R.string.filter_fu_nostalgic, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing5", R.drawable.filter_fu_grain, R.string.filter_fu_grain, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing3", R.drawable.filter_fu_warm, R.string.filter_fu_warm, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing8", R.drawable.filter_fu_night, R.string.filter_fu_night, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing1", R.drawable.filter_fu_electric, R.string.filter_fu_electric, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "gexing9", R.drawable.filter_fu_japanese, R.string.filter_fu_japanese, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "zhiganhui4", R.drawable.filter_fu_silver, R.string.filter_fu_silver, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "zhiganhui7", R.drawable.filter_fu_foggy, R.string.filter_fu_foggy, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "zhiganhui2", R.drawable.filter_fu_dawn, R.string.filter_fu_dawn, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "zhiganhui8", R.drawable.filter_fu_cold, R.string.filter_fu_cold, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "zhiganhui1", R.drawable.filter_fu_sunny, R.string.filter_fu_sunny, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "zhiganhui6", R.drawable.filter_fu_almond, R.string.filter_fu_almond, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "zhiganhui3", R.drawable.filter_fu_salt, R.string.filter_fu_salt, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "ziran2", R.drawable.filter_fu_honey, R.string.filter_fu_honey, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "ziran6", R.drawable.filter_fu_daily, R.string.filter_fu_daily, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "ziran7", R.drawable.filter_fu_creamy, R.string.filter_fu_creamy, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "ziran4", R.drawable.filter_fu_soft, R.string.filter_fu_soft, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "ziran5", R.drawable.filter_fu_shimmer, R.string.filter_fu_shimmer, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "ziran1", R.drawable.filter_fu_summer, R.string.filter_fu_summer, 1.0f, 0.0f, 0.7f));

        // The final five entries share one key prefix and, like every entry in this method, use
        // maximum 1, neutral 0 and default 0.7.
        filters.add(createFilter(0, "heibai3", R.drawable.filter_fu_film, R.string.filter_fu_film, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "heibai4", R.drawable.filter_fu_time, R.string.filter_fu_time, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "heibai2", R.drawable.filter_fu_bw, R.string.filter_fu_bw, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "heibai5", R.drawable.filter_fu_gothic, R.string.filter_fu_gothic, 1.0f, 0.0f, 0.7f));

        filters.add(createFilter(0, "heibai1", R.drawable.filter_fu_retro, R.string.filter_fu_retro, 1.0f, 0.0f, 0.7f));

        // Returned in add order, so changing where a line sits changes which filter appears at a
        // given index.
        return filters;

    }

    /**
     * Fills an EffectItem with the same fields and the same argument order as createBeautyItem:
     * maximum, neutral, then default. Swapping any of the last three floats still compiles, so
     * keep the order when adding entries.
     */
    private static EffectItem createFilter(int type, String key, int icon, int title, float maxValue, float neutralValue, float defaultValue) {
        EffectItem p = new EffectItem();
        p.setType(type);
        p.setIcon(icon);
        p.setTitle(title);
        p.setKey(key);
        p.setMaxValue(maxValue);
        p.setNeutralValue(neutralValue);
        p.setDefaultValue(defaultValue);
        // The starting value is copied from the default, so each new filter begins at its preset
        // default: 0.7 for every plain filter, and 0.9 or 1.0 for makeup filters.
        p.setValue(defaultValue);
        return p;

    }
}
