/*
 * Supplies the filter picker's data: a header list of twelve filter sets and, for each set, an
 * ordered list of filter entries taken from constants on BaseMenuProvider. getItemsByType turns an
 * integer set code into one of the per-set getters, and every unmatched code lands on the download
 * set. Ten of those getters fill a static list held by BaseMenuProvider on first use and return
 * that same list afterwards, so those lists are shared by all instances in the process. The
 * popular set instead lives in a per-instance list that mixes entries from the other sets.
 */
package photoeditor.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import config.MenuProvider;
import item.FilterItem;
import filter.BaseMenuProvider;

import photo.cameraselfie.sweet.camera.R;

/**
 * Extends BaseMenuProvider for the shared filter constants, the static per-set lists and the
 * default-item builder. Implements MenuProvider so LazyMenuProvider can forward its calls straight
 * to an instance.
 */
public class FilterMenuProvider extends BaseMenuProvider implements MenuProvider {
    /**
     * Backing list for getPopularFilters: it starts empty, is filled on the first popular request
     * and is then returned as is. As an instance field, each FilterMenuProvider builds its own
     * copy, unlike the static per-set lists.
     */
    private final ArrayList mainMenuItems;
    /**
     * Kept alongside the superclass's copy so getDefaultItems can pass it back to
     * createDefaultItems.
     */
    private final Context context;

    /**
     * This constructor builds no filter lists; each one is filled by its getter on first call.
     */
    public FilterMenuProvider(Context context) {
        super(context);
        this.mainMenuItems = new ArrayList();
        this.context = context;
    }

    /**
     * Maps a set code to its getter through a chain of equality checks; the codes are distinct, so
     * the order of the checks does not change the result. Example: getItemsByType(5) returns the
     * seventeen-entry sky list, while getItemsByType(9), 0 or any negative code matches no branch
     * and returns the ten-entry download list.
     */
    @Override
    public List getItemsByType(int type) {
        if(type == 7) {
            return getPopularFilters();
        }
        if(type == 4) {
            return getPeopleFilters();
        }
        if(type == 8) {
            return getColorfulFilters();
        }
        if(type == 3) {
            return getNaturalFilters();
        }
        if(type == 2) {
            return getFoodFilters();
        }
        if(type == 6) {
            return getMovieFilters();
        }
        if(type == 11) {
            return getArtFilters();
        }
        if(type == 5) {
            return getSkyFilters();
        }
        if(type == 1) {
            return getDailyFilters();
        }
        if(type == 10) {
            return getBwFilters();
        }
        return getDownloadFilters();
    }

    @Override
    public List getDefaultItems() {
        // Delegates to BaseMenuProvider's builder with the context saved in the constructor.
        // Nothing is cached here, so each call returns whatever createDefaultItems produces.
        return super.createDefaultItems(this.context);
    }

    @Override
    public List getFilterList() {
        // Builds a fresh twelve-entry list on each call, so a caller may reorder or trim it
        // without affecting others. An entry's position matches the code getItemsByType uses for
        // that set: position 1 is daily and code 1 returns getDailyFilters, and position 10 is bw
        // while code 10 returns getBwFilters.
        List filters = new ArrayList();
        // Each entry takes a string resource, a short label, a drawable and an integer that is
        // passed unchanged to FilterItem. Labels repeat (N for none and natural, P for people and
        // popular, D for daily and download), so a label alone does not identify an entry.
        filters.add(new FilterItem(R.string.filter_none, "N", R.drawable.vector_filter_thumb_none, -869390813));
        filters.add(new FilterItem(R.string.filter_set_daily, "D", R.drawable.filter_thumb_daily, -855671218));
        filters.add(new FilterItem(R.string.filter_set_food, "F", R.drawable.filter_thumb_food, -857762509));
        filters.add(new FilterItem(R.string.filter_set_natural, "N", R.drawable.filter_thumb_natural, -863593728));
        filters.add(new FilterItem(R.string.filter_set_people, "P", R.drawable.filter_thumb_people, -869810689));
        filters.add(new FilterItem(R.string.filter_set_sky, "S", R.drawable.filter_thumb_sky, -867782145));
        filters.add(new FilterItem(R.string.filter_set_movie, "M", R.drawable.filter_thumb_movie, -856072152));
        filters.add(new FilterItem(R.string.filter_set_popular, "P", R.drawable.filter_thumb_popular, -855649208));
        filters.add(new FilterItem(R.string.filter_set_colorful, "C", R.drawable.filter_thumb_colorful, -857849339));
        // Download sits at position 9, yet getItemsByType has no code-9 branch; that code still
        // reaches the download list through the fallback.
        filters.add(new FilterItem(R.string.filter_set_download, "D", R.drawable.filter_thumb_download, -867782145));
        filters.add(new FilterItem(R.string.filter_set_bw, "B", R.drawable.filter_thumb_bw, -863533177));
        filters.add(new FilterItem(R.string.filter_set_art, "A", R.drawable.filter_thumb_art, -861703969));
        return filters;
    }

    /**
     * Fills the static art list with eighteen entries on the first call and returns the shared
     * list itself, not a copy. The isEmpty check is the only guard: if a caller clears the list,
     * the next call refills it, and entries a caller adds stay for every later caller.
     */
    @Override
    public List getArtFilters() {
        if(BaseMenuProvider.artFilters.isEmpty()) {
            // The add order, not the numeric suffix, sets the list order: ART_13 is first and
            // ART_15 last.
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_13);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_2);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_10);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_5);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_1);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_11);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_7);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_18);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_9);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_8);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_17);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_4);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_14);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_6);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_3);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_12);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_16);
            BaseMenuProvider.artFilters.add(BaseMenuProvider.ART_15);
        }
        return BaseMenuProvider.artFilters;
    }

    @Override
    public List getBwFilters() {
        // Same fill-once pattern, here with nine entries. Because the list is static, another
        // FilterMenuProvider finds it already filled and skips these adds.
        if(BaseMenuProvider.bwFilters.isEmpty()) {
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_6);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_8);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_4);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_9);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_2);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_7);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_5);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_1);
            BaseMenuProvider.bwFilters.add(BaseMenuProvider.BW_3);
        }
        return BaseMenuProvider.bwFilters;
    }

    @Override
    public List getColorfulFilters() {
        // Eighteen colorful entries added in non-numeric order, COLORFUL_10 first and COLORFUL_9
        // last. The returned reference is BaseMenuProvider.colorfulFilters, which is shared across
        // the process.
        if(BaseMenuProvider.colorfulFilters.isEmpty()) {
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_10);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_16);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_17);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_13);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_11);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_12);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_8);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_1);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_2);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_4);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_14);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_5);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_15);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_18);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_7);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_3);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_6);
            BaseMenuProvider.colorfulFilters.add(BaseMenuProvider.COLORFUL_9);
        }
        return BaseMenuProvider.colorfulFilters;
    }

    @Override
    public List getDailyFilters() {
        // Fourteen daily entries, DAILY_14 first. Many of these constants also appear in
        // getPopularFilters, so one filter can sit in two lists at once.
        if(BaseMenuProvider.dailyFilters.isEmpty()) {
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_14);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_11);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_6);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_2);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_10);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_7);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_4);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_5);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_13);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_12);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_1);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_8);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_3);
            BaseMenuProvider.dailyFilters.add(BaseMenuProvider.DAILY_9);
        }
        return BaseMenuProvider.dailyFilters;
    }

    @Override
    public List getDownloadFilters() {
        // Ten download entries. getItemsByType also returns this list for every unmatched code, so
        // a change here changes what those codes return.
        if(BaseMenuProvider.downloadFilters.isEmpty()) {
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_6);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_8);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_10);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_3);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_5);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_2);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_7);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_1);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_9);
            BaseMenuProvider.downloadFilters.add(BaseMenuProvider.DOWNLOAD_4);
        }
        return BaseMenuProvider.downloadFilters;
    }

    @Override
    public List getFoodFilters() {
        // Sixteen food entries, FOOD_15 first and FOOD_9 last. No food constant is reused by the
        // popular list.
        if(BaseMenuProvider.foodFilters.isEmpty()) {
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_15);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_14);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_4);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_12);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_10);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_6);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_11);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_13);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_1);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_5);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_8);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_2);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_16);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_3);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_7);
            BaseMenuProvider.foodFilters.add(BaseMenuProvider.FOOD_9);
        }
        return BaseMenuProvider.foodFilters;
    }

    @Override
    public List getMovieFilters() {
        // Fourteen movie entries; like the food and colorful sets, no movie constant is used by
        // getPopularFilters.
        if(BaseMenuProvider.movieFilters.isEmpty()) {
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_11);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_5);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_6);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_8);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_12);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_1);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_7);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_3);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_13);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_14);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_9);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_4);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_10);
            BaseMenuProvider.movieFilters.add(BaseMenuProvider.MOVIE_2);
        }
        return BaseMenuProvider.movieFilters;
    }

    @Override
    public List getNaturalFilters() {
        // Eighteen natural entries, tied with art and colorful as the largest sets. NATURAL_10, 6,
        // 15, 4, 11, 2 and 8 are reused in the popular list.
        if(BaseMenuProvider.naturalFilters.isEmpty()) {
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_12);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_13);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_15);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_3);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_9);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_10);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_4);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_11);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_6);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_2);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_16);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_7);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_14);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_8);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_18);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_1);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_5);
            BaseMenuProvider.naturalFilters.add(BaseMenuProvider.NATURAL_17);
        }
        return BaseMenuProvider.naturalFilters;
    }

    @Override
    public List getPeopleFilters() {
        // Twelve people entries; only PEOPLE_1 is reused by the popular list.
        if(BaseMenuProvider.peopleFilters.isEmpty()) {
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_2);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_8);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_3);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_12);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_11);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_5);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_1);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_4);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_10);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_6);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_7);
            BaseMenuProvider.peopleFilters.add(BaseMenuProvider.PEOPLE_9);
        }
        return BaseMenuProvider.peopleFilters;
    }

    @Override
    public List getSkyFilters() {
        // Seventeen sky entries, which is why getItemsByType(5) yields seventeen items. Six of
        // them (SKY_10, 3, 12, 14, 5, 8) also appear in the popular list.
        if(BaseMenuProvider.skyFilters.isEmpty()) {
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_14);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_13);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_9);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_11);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_1);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_16);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_6);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_12);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_2);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_15);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_8);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_3);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_5);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_7);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_17);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_4);
            BaseMenuProvider.skyFilters.add(BaseMenuProvider.SKY_10);
        }
        return BaseMenuProvider.skyFilters;
    }

    @Override
    public List getPopularFilters() {
        // Unlike the other sets, this fills the instance's mainMenuItems rather than a static
        // list. It holds fifty-four entries drawn from the daily, natural, sky, people, art, bw
        // and download constants. They are the same references the category lists hold, so any
        // state kept on an entry is shared between the two lists.
        if(this.mainMenuItems.isEmpty()) {
            // The first part of the list is mostly daily, natural and sky entries. The last part
            // mostly alternates art and download entries and ends with ART_10.
            this.mainMenuItems.add(BaseMenuProvider.DAILY_13);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_10);
            this.mainMenuItems.add(BaseMenuProvider.NATURAL_10);
            this.mainMenuItems.add(BaseMenuProvider.SKY_10);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_8);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_9);
            this.mainMenuItems.add(BaseMenuProvider.NATURAL_6);
            this.mainMenuItems.add(BaseMenuProvider.NATURAL_15);
            this.mainMenuItems.add(BaseMenuProvider.NATURAL_4);
            this.mainMenuItems.add(BaseMenuProvider.PEOPLE_1);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_7);
            this.mainMenuItems.add(BaseMenuProvider.NATURAL_11);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_6);
            this.mainMenuItems.add(BaseMenuProvider.ART_17);
            this.mainMenuItems.add(BaseMenuProvider.BW_1);
            this.mainMenuItems.add(BaseMenuProvider.BW_8);
            this.mainMenuItems.add(BaseMenuProvider.NATURAL_2);
            this.mainMenuItems.add(BaseMenuProvider.NATURAL_8);
            this.mainMenuItems.add(BaseMenuProvider.SKY_3);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_11);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_14);
            this.mainMenuItems.add(BaseMenuProvider.SKY_12);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_5);
            this.mainMenuItems.add(BaseMenuProvider.BW_9);
            this.mainMenuItems.add(BaseMenuProvider.SKY_14);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_1);
            this.mainMenuItems.add(BaseMenuProvider.ART_18);
            this.mainMenuItems.add(BaseMenuProvider.ART_14);
            this.mainMenuItems.add(BaseMenuProvider.ART_13);
            this.mainMenuItems.add(BaseMenuProvider.ART_12);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_4);
            this.mainMenuItems.add(BaseMenuProvider.DAILY_3);
            this.mainMenuItems.add(BaseMenuProvider.SKY_5);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_8);
            this.mainMenuItems.add(BaseMenuProvider.SKY_8);
            this.mainMenuItems.add(BaseMenuProvider.ART_5);
            this.mainMenuItems.add(BaseMenuProvider.ART_2);
            this.mainMenuItems.add(BaseMenuProvider.ART_16);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_3);
            this.mainMenuItems.add(BaseMenuProvider.ART_15);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_9);
            this.mainMenuItems.add(BaseMenuProvider.ART_7);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_10);
            this.mainMenuItems.add(BaseMenuProvider.ART_8);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_5);
            this.mainMenuItems.add(BaseMenuProvider.ART_3);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_7);
            this.mainMenuItems.add(BaseMenuProvider.ART_1);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_6);
            this.mainMenuItems.add(BaseMenuProvider.ART_9);
            this.mainMenuItems.add(BaseMenuProvider.ART_11);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_1);
            this.mainMenuItems.add(BaseMenuProvider.DOWNLOAD_2);
            this.mainMenuItems.add(BaseMenuProvider.ART_10);
        }
        // Returns the live backing list, so callers share this instance's popular set and can
        // alter it.
        return this.mainMenuItems;
    }
}
