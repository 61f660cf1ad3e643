/*
 * Reads display settings from the app preferences and narrows the stored integers to the allowed
 * constants, so callers always get a valid image quality or list selection mode. A single lazily
 * created instance holds the preferences handle.
 */
package com.ixridor.movievilla.data;

import androidx.annotation.IntDef;

import com.ixridor.movievilla.data.prefs.AppPrefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Settings {

    public static final int LOW = 1;
    public static final int MEDIUM = 2;
    public static final int HIGH = 3;

    public static final int SELECT_MOVIES = 0;
    public static final int REARRANGE_MOVIES = 1;

    /**
     * Source-only annotation that limits int parameters and return values to LOW, MEDIUM or HIGH
     * for lint checks.
     */
    @IntDef({LOW, MEDIUM, HIGH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageQty {
    }

    @IntDef({SELECT_MOVIES, REARRANGE_MOVIES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ListSelectionMode {
    }

    private static Settings INSTANCE;

    private AppPrefs appPrefs;

    private Settings() {
        appPrefs = AppPrefs.get();
    }

    public static Settings getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Settings();
        }

        return INSTANCE;
    }

    @ImageQty
    public int getImageQuality() {
        // Any stored value outside 1 to 3, for example 0 or 7, falls back to MEDIUM.
        int qty = appPrefs.getImageQuality();
        switch (qty) {
            case LOW:
                return LOW;
            case MEDIUM:
                return MEDIUM;
            case HIGH:
                return HIGH;
            default:
                return MEDIUM;
        }
    }

    @ListSelectionMode
    public int getListSelectionMode() {
        int mode = appPrefs.getListSelectionMode();
        // Only a stored 1 selects rearranging; any other value, for example 5, means selecting.
        return mode == REARRANGE_MOVIES ? REARRANGE_MOVIES : SELECT_MOVIES;
    }

    /**
     * Maps a quality to a lowercase name; values outside the three constants give unknown.
     */
    public static String getImageQualityName(@ImageQty int qty) {
        switch (qty) {
            case LOW:
                return "low";
            case MEDIUM:
                return "medium";
            case HIGH:
                return "high";
            default:
                return "unknown";
        }
    }
}
