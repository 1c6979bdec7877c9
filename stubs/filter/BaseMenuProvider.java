package filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import style.FilterStyle;

/** Stand-in for the photo editor library's filter catalogue: the filter sets and their filters. */
public abstract class BaseMenuProvider {
    public static final FilterStyle ART_1 = new FilterStyle("art", 1);
    public static final FilterStyle ART_2 = new FilterStyle("art", 2);
    public static final FilterStyle ART_3 = new FilterStyle("art", 3);
    public static final FilterStyle ART_4 = new FilterStyle("art", 4);
    public static final FilterStyle ART_5 = new FilterStyle("art", 5);
    public static final FilterStyle ART_6 = new FilterStyle("art", 6);
    public static final FilterStyle ART_7 = new FilterStyle("art", 7);
    public static final FilterStyle ART_8 = new FilterStyle("art", 8);
    public static final FilterStyle ART_9 = new FilterStyle("art", 9);
    public static final FilterStyle ART_10 = new FilterStyle("art", 10);
    public static final FilterStyle ART_11 = new FilterStyle("art", 11);
    public static final FilterStyle ART_12 = new FilterStyle("art", 12);
    public static final FilterStyle ART_13 = new FilterStyle("art", 13);
    public static final FilterStyle ART_14 = new FilterStyle("art", 14);
    public static final FilterStyle ART_15 = new FilterStyle("art", 15);
    public static final FilterStyle ART_16 = new FilterStyle("art", 16);
    public static final FilterStyle ART_17 = new FilterStyle("art", 17);
    public static final FilterStyle ART_18 = new FilterStyle("art", 18);
    public static final FilterStyle BW_1 = new FilterStyle("bw", 1);
    public static final FilterStyle BW_2 = new FilterStyle("bw", 2);
    public static final FilterStyle BW_3 = new FilterStyle("bw", 3);
    public static final FilterStyle BW_4 = new FilterStyle("bw", 4);
    public static final FilterStyle BW_5 = new FilterStyle("bw", 5);
    public static final FilterStyle BW_6 = new FilterStyle("bw", 6);
    public static final FilterStyle BW_7 = new FilterStyle("bw", 7);
    public static final FilterStyle BW_8 = new FilterStyle("bw", 8);
    public static final FilterStyle BW_9 = new FilterStyle("bw", 9);
    public static final FilterStyle COLORFUL_1 = new FilterStyle("colorful", 1);
    public static final FilterStyle COLORFUL_2 = new FilterStyle("colorful", 2);
    public static final FilterStyle COLORFUL_3 = new FilterStyle("colorful", 3);
    public static final FilterStyle COLORFUL_4 = new FilterStyle("colorful", 4);
    public static final FilterStyle COLORFUL_5 = new FilterStyle("colorful", 5);
    public static final FilterStyle COLORFUL_6 = new FilterStyle("colorful", 6);
    public static final FilterStyle COLORFUL_7 = new FilterStyle("colorful", 7);
    public static final FilterStyle COLORFUL_8 = new FilterStyle("colorful", 8);
    public static final FilterStyle COLORFUL_9 = new FilterStyle("colorful", 9);
    public static final FilterStyle COLORFUL_10 = new FilterStyle("colorful", 10);
    public static final FilterStyle COLORFUL_11 = new FilterStyle("colorful", 11);
    public static final FilterStyle COLORFUL_12 = new FilterStyle("colorful", 12);
    public static final FilterStyle COLORFUL_13 = new FilterStyle("colorful", 13);
    public static final FilterStyle COLORFUL_14 = new FilterStyle("colorful", 14);
    public static final FilterStyle COLORFUL_15 = new FilterStyle("colorful", 15);
    public static final FilterStyle COLORFUL_16 = new FilterStyle("colorful", 16);
    public static final FilterStyle COLORFUL_17 = new FilterStyle("colorful", 17);
    public static final FilterStyle COLORFUL_18 = new FilterStyle("colorful", 18);
    public static final FilterStyle DAILY_1 = new FilterStyle("daily", 1);
    public static final FilterStyle DAILY_2 = new FilterStyle("daily", 2);
    public static final FilterStyle DAILY_3 = new FilterStyle("daily", 3);
    public static final FilterStyle DAILY_4 = new FilterStyle("daily", 4);
    public static final FilterStyle DAILY_5 = new FilterStyle("daily", 5);
    public static final FilterStyle DAILY_6 = new FilterStyle("daily", 6);
    public static final FilterStyle DAILY_7 = new FilterStyle("daily", 7);
    public static final FilterStyle DAILY_8 = new FilterStyle("daily", 8);
    public static final FilterStyle DAILY_9 = new FilterStyle("daily", 9);
    public static final FilterStyle DAILY_10 = new FilterStyle("daily", 10);
    public static final FilterStyle DAILY_11 = new FilterStyle("daily", 11);
    public static final FilterStyle DAILY_12 = new FilterStyle("daily", 12);
    public static final FilterStyle DAILY_13 = new FilterStyle("daily", 13);
    public static final FilterStyle DAILY_14 = new FilterStyle("daily", 14);
    public static final FilterStyle DOWNLOAD_1 = new FilterStyle("download", 1);
    public static final FilterStyle DOWNLOAD_2 = new FilterStyle("download", 2);
    public static final FilterStyle DOWNLOAD_3 = new FilterStyle("download", 3);
    public static final FilterStyle DOWNLOAD_4 = new FilterStyle("download", 4);
    public static final FilterStyle DOWNLOAD_5 = new FilterStyle("download", 5);
    public static final FilterStyle DOWNLOAD_6 = new FilterStyle("download", 6);
    public static final FilterStyle DOWNLOAD_7 = new FilterStyle("download", 7);
    public static final FilterStyle DOWNLOAD_8 = new FilterStyle("download", 8);
    public static final FilterStyle DOWNLOAD_9 = new FilterStyle("download", 9);
    public static final FilterStyle DOWNLOAD_10 = new FilterStyle("download", 10);
    public static final FilterStyle FOOD_1 = new FilterStyle("food", 1);
    public static final FilterStyle FOOD_2 = new FilterStyle("food", 2);
    public static final FilterStyle FOOD_3 = new FilterStyle("food", 3);
    public static final FilterStyle FOOD_4 = new FilterStyle("food", 4);
    public static final FilterStyle FOOD_5 = new FilterStyle("food", 5);
    public static final FilterStyle FOOD_6 = new FilterStyle("food", 6);
    public static final FilterStyle FOOD_7 = new FilterStyle("food", 7);
    public static final FilterStyle FOOD_8 = new FilterStyle("food", 8);
    public static final FilterStyle FOOD_9 = new FilterStyle("food", 9);
    public static final FilterStyle FOOD_10 = new FilterStyle("food", 10);
    public static final FilterStyle FOOD_11 = new FilterStyle("food", 11);
    public static final FilterStyle FOOD_12 = new FilterStyle("food", 12);
    public static final FilterStyle FOOD_13 = new FilterStyle("food", 13);
    public static final FilterStyle FOOD_14 = new FilterStyle("food", 14);
    public static final FilterStyle FOOD_15 = new FilterStyle("food", 15);
    public static final FilterStyle FOOD_16 = new FilterStyle("food", 16);
    public static final FilterStyle MOVIE_1 = new FilterStyle("movie", 1);
    public static final FilterStyle MOVIE_2 = new FilterStyle("movie", 2);
    public static final FilterStyle MOVIE_3 = new FilterStyle("movie", 3);
    public static final FilterStyle MOVIE_4 = new FilterStyle("movie", 4);
    public static final FilterStyle MOVIE_5 = new FilterStyle("movie", 5);
    public static final FilterStyle MOVIE_6 = new FilterStyle("movie", 6);
    public static final FilterStyle MOVIE_7 = new FilterStyle("movie", 7);
    public static final FilterStyle MOVIE_8 = new FilterStyle("movie", 8);
    public static final FilterStyle MOVIE_9 = new FilterStyle("movie", 9);
    public static final FilterStyle MOVIE_10 = new FilterStyle("movie", 10);
    public static final FilterStyle MOVIE_11 = new FilterStyle("movie", 11);
    public static final FilterStyle MOVIE_12 = new FilterStyle("movie", 12);
    public static final FilterStyle MOVIE_13 = new FilterStyle("movie", 13);
    public static final FilterStyle MOVIE_14 = new FilterStyle("movie", 14);
    public static final FilterStyle NATURAL_1 = new FilterStyle("natural", 1);
    public static final FilterStyle NATURAL_2 = new FilterStyle("natural", 2);
    public static final FilterStyle NATURAL_3 = new FilterStyle("natural", 3);
    public static final FilterStyle NATURAL_4 = new FilterStyle("natural", 4);
    public static final FilterStyle NATURAL_5 = new FilterStyle("natural", 5);
    public static final FilterStyle NATURAL_6 = new FilterStyle("natural", 6);
    public static final FilterStyle NATURAL_7 = new FilterStyle("natural", 7);
    public static final FilterStyle NATURAL_8 = new FilterStyle("natural", 8);
    public static final FilterStyle NATURAL_9 = new FilterStyle("natural", 9);
    public static final FilterStyle NATURAL_10 = new FilterStyle("natural", 10);
    public static final FilterStyle NATURAL_11 = new FilterStyle("natural", 11);
    public static final FilterStyle NATURAL_12 = new FilterStyle("natural", 12);
    public static final FilterStyle NATURAL_13 = new FilterStyle("natural", 13);
    public static final FilterStyle NATURAL_14 = new FilterStyle("natural", 14);
    public static final FilterStyle NATURAL_15 = new FilterStyle("natural", 15);
    public static final FilterStyle NATURAL_16 = new FilterStyle("natural", 16);
    public static final FilterStyle NATURAL_17 = new FilterStyle("natural", 17);
    public static final FilterStyle NATURAL_18 = new FilterStyle("natural", 18);
    public static final FilterStyle PEOPLE_1 = new FilterStyle("people", 1);
    public static final FilterStyle PEOPLE_2 = new FilterStyle("people", 2);
    public static final FilterStyle PEOPLE_3 = new FilterStyle("people", 3);
    public static final FilterStyle PEOPLE_4 = new FilterStyle("people", 4);
    public static final FilterStyle PEOPLE_5 = new FilterStyle("people", 5);
    public static final FilterStyle PEOPLE_6 = new FilterStyle("people", 6);
    public static final FilterStyle PEOPLE_7 = new FilterStyle("people", 7);
    public static final FilterStyle PEOPLE_8 = new FilterStyle("people", 8);
    public static final FilterStyle PEOPLE_9 = new FilterStyle("people", 9);
    public static final FilterStyle PEOPLE_10 = new FilterStyle("people", 10);
    public static final FilterStyle PEOPLE_11 = new FilterStyle("people", 11);
    public static final FilterStyle PEOPLE_12 = new FilterStyle("people", 12);
    public static final FilterStyle SKY_1 = new FilterStyle("sky", 1);
    public static final FilterStyle SKY_2 = new FilterStyle("sky", 2);
    public static final FilterStyle SKY_3 = new FilterStyle("sky", 3);
    public static final FilterStyle SKY_4 = new FilterStyle("sky", 4);
    public static final FilterStyle SKY_5 = new FilterStyle("sky", 5);
    public static final FilterStyle SKY_6 = new FilterStyle("sky", 6);
    public static final FilterStyle SKY_7 = new FilterStyle("sky", 7);
    public static final FilterStyle SKY_8 = new FilterStyle("sky", 8);
    public static final FilterStyle SKY_9 = new FilterStyle("sky", 9);
    public static final FilterStyle SKY_10 = new FilterStyle("sky", 10);
    public static final FilterStyle SKY_11 = new FilterStyle("sky", 11);
    public static final FilterStyle SKY_12 = new FilterStyle("sky", 12);
    public static final FilterStyle SKY_13 = new FilterStyle("sky", 13);
    public static final FilterStyle SKY_14 = new FilterStyle("sky", 14);
    public static final FilterStyle SKY_15 = new FilterStyle("sky", 15);
    public static final FilterStyle SKY_16 = new FilterStyle("sky", 16);
    public static final FilterStyle SKY_17 = new FilterStyle("sky", 17);
    public static final List<FilterStyle> artFilters = new ArrayList<>();
    public static final List<FilterStyle> bwFilters = new ArrayList<>();
    public static final List<FilterStyle> colorfulFilters = new ArrayList<>();
    public static final List<FilterStyle> dailyFilters = new ArrayList<>();
    public static final List<FilterStyle> downloadFilters = new ArrayList<>();
    public static final List<FilterStyle> foodFilters = new ArrayList<>();
    public static final List<FilterStyle> movieFilters = new ArrayList<>();
    public static final List<FilterStyle> naturalFilters = new ArrayList<>();
    public static final List<FilterStyle> peopleFilters = new ArrayList<>();
    public static final List<FilterStyle> skyFilters = new ArrayList<>();

    public BaseMenuProvider(Context context) {
    }

    /** The filters of a set type (the subclass maps types to sets). */
    public abstract List getItemsByType(int type);

    /** The popular set: the first filter of some sets. */
    public List getPopularFilters() {
        List<FilterStyle> list = new ArrayList<>();
        list.add(DAILY_1);
        list.add(PEOPLE_1);
        list.add(NATURAL_1);
        list.add(FOOD_1);
        list.add(MOVIE_1);
        list.add(ART_1);
        return list;
    }

    public List getArtFilters() {
        return artFilters;
    }

    public List getBwFilters() {
        return bwFilters;
    }

    public List getColorfulFilters() {
        return colorfulFilters;
    }

    public List getDailyFilters() {
        return dailyFilters;
    }

    public List getDownloadFilters() {
        return downloadFilters;
    }

    public List getFoodFilters() {
        return foodFilters;
    }

    public List getMovieFilters() {
        return movieFilters;
    }

    public List getNaturalFilters() {
        return naturalFilters;
    }

    public List getPeopleFilters() {
        return peopleFilters;
    }

    public List getSkyFilters() {
        return skyFilters;
    }

    public List createDefaultItems(Context context) {
        return getPopularFilters();
    }

    public int getItemCount(int type) {
        return getItemsByType(type).size();
    }

    public FilterStyle getDefaultStyle() {
        return DAILY_1;
    }
}
