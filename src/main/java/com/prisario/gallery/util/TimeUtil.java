package com.prisario.gallery.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date text of the gallery screens.
 */
public class TimeUtil {
    public static String formatDate(long time) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }
}
