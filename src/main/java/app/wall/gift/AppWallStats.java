package app.wall.gift;

import android.content.Context;

/**
 * 推广行为统计
 */
public abstract class AppWallStats {

    /**
     * 推广行为统计
     *
     * @param event 实现自定义事件统计
     */
    public static void logEvent(Context context, String event, int size) {

    }

    /**
     * 推广行为统计
     *
     * @param event 值统计
     */
    public static void logCount(Context context, int event, int size) {
    }


}
