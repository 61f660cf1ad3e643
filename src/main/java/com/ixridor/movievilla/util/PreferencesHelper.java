/*
 * Wraps the default SharedPreferences and falls back to defaults from resources. Construction
 * writes the XML defaults once (readAgain is false) and caches the default strings used by the
 * getters.
 */
package com.ixridor.movievilla.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;

import java.util.Locale;

/**
 * Preferences helper
 */
public class PreferencesHelper {

    // Preference key constants
    public static final String KEY_REGION = "region";
    public static final String KEY_IMAGE_QUALITY = "image_quality";

    // Objects
    private SharedPreferences preferences;

    // Default preference values
    private String defaultRegion;
    private String defaultImageQuality;

    public PreferencesHelper(Context context) {
        PreferenceManager.setDefaultValues(context.getApplicationContext(), R.xml.setting_preferences, false);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Resources resources = context.getResources();

        // Load default preference values
        this.defaultImageQuality = resources.getString(R.string.pref_image_quality_default);
        this.defaultRegion = resources.getString(R.string.pref_region_default);
    }

    public int getImageQuality() {
        String q = preferences.getString(KEY_IMAGE_QUALITY, this.defaultImageQuality);
        // The stored value is a string, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(q);
    }

    public String getRegion() {
        String region = preferences.getString(KEY_REGION, this.defaultRegion);

        // A blank stored value, or one equal to the resource default, falls back to the device
        // locale's country code.
        if (StringUtils.isBlank(region) || region.equals(this.defaultRegion)) {
            region = Locale.getDefault().getCountry();
        }

        return region;
    }

}
