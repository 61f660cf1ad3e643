package com.ixridor.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The current screen width in dp.
     */
    public static float getScreenW() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /**
     * True when the screen is at least {@code dp} wide, like a "w{dp}dp" resource qualifier.
     */
    public static boolean isScreenW(int dp) {
        return getScreenW() >= dp;
    }
}
