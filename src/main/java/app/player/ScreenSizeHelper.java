/*
 * Works out pixel sizes for showing a video. getScreenSize reads the full display size through a
 * reflective call to Display.getRealMetrics, falling back to ScreenUtil when that fails or gives
 * zero. Every sizing method builds on it and returns {width, height} as floats: the largest box of
 * a ratio that fits the screen, the video's native size when it fits, or the full width or height.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.lb.library.ScreenUtil;

import java.lang.reflect.Method;

public abstract class ScreenSizeHelper {
    public static int[] getScreenSize(Activity activity) {
        int[] sizes = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        try {
            // On any exception the stack trace is printed and the size stays 0, which the fallback
            // checks below then replace.
            Class<?> clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            sizes[0] = metrics.widthPixels;
            sizes[1] = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sizes[0] <= 0) {
            sizes[0] = ScreenUtil.getScreenWidth(activity);
        }
        if (sizes[1] <= 0) {
            sizes[1] = ScreenUtil.getScreenHeight(activity);
        }

        return sizes;
    }

    public static float[] fitSize(Activity activity, float targetRatio, float screenRatio) {
        float screenWidth = getScreenSize(activity)[0];
        float screenHeight = getScreenSize(activity)[1];
        float width;
        float height;

        // Fits the largest box of targetRatio inside the screen. Example: on 1080x2340 (ratio
        // 0.46), 16:9 is wider, so the width is 1080 and the height 607.5. A 0.5625 ratio on
        // 2340x1080 (ratio 2.17) keeps the height at 1080 and gives a width of 607.5.
        if (targetRatio >= screenWidth / screenHeight) {
            width = screenWidth;
            height = width / targetRatio;
        } else {
            height = screenHeight;
            width = height * targetRatio;
        }

        return new float[]{width, height};
    }

    public static float[] fitVideoSize(Activity activity, int videoWidth, int videoHeight) {
        float screenWidth = getScreenSize(activity)[0];
        float screenHeight = getScreenSize(activity)[1];

        // A video that fits the screen keeps its native size and is never scaled up; a larger one
        // is scaled down, keeping its ratio.
        if (screenWidth >= videoWidth && screenHeight >= videoHeight) {
            return new float[]{(float) videoWidth, (float) videoHeight};
        } else {
            float targetRatio = (float) videoWidth / videoHeight;
            return fitSize(activity, targetRatio, screenWidth / screenHeight);
        }
    }

    public static float[] getSize16x9(Activity activity, float ratio) {
        return fitSize(activity, 16.0F / 9.0F, ratio);
    }

    public static float[] getSize2x1(Activity activity, float ratio) {
        return fitSize(activity, 2.0F, ratio);
    }

    public static float[] getSize4x3(Activity activity, float ratio) {
        return fitSize(activity, 4.0F / 3.0F, ratio);
    }

    public static float[] getSizeByRatio(Activity activity, float ratio) {
        return fitSize(activity, ratio, ratio);
    }

    public static float[] getRealScreenSize(Activity activity) {
        return new float[]{getScreenSize(activity)[0], getScreenSize(activity)[1]};
    }

    public static float[] getFitWidthSize(Activity activity, float ratio) {
        float width = getScreenSize(activity)[0];
        // The height can go past the screen: a width of 1080 with ratio 0.5 gives 2160.
        return new float[]{width, width / ratio};
    }

    public static float[] getFitHeightSize(Activity activity, float ratio) {
        float height = getScreenSize(activity)[1];
        return new float[]{height * ratio, height};
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension; returns 0 when it is not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }
}
