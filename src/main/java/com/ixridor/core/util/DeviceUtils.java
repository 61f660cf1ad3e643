package com.ixridor.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A device counts as a tablet when its smallest screen width is at least 600dp.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * An id for this device built from its build properties only, so it needs no permission and
     * stays the same across installs of the app on the same device and build.
     */
    public static String getDeviceId() {
        String source = Build.BRAND + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/"
                + Build.DEVICE + "/" + Build.PRODUCT + "/" + Build.BOARD + "/" + Build.HARDWARE
                + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Maker, model and Android version, e.g. "Google Pixel 8, Android 15 (API 35)".
     */
    public static String getDeviceDetail() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
