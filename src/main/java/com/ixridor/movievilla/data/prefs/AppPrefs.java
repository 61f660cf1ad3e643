/*
 * Gives typed access to the app's default SharedPreferences through one lazily built instance. The
 * constructor first seeds the store with the defaults declared in the settings XML. It then caches
 * resource-backed fallbacks, which each getter passes to SharedPreferences when a key is absent.
 * Numeric settings are stored as strings and parsed on every read.
 */
package com.ixridor.movievilla.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.util.AppUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppPrefs {
    public static final String KEY_IMAGE_QUALITY = "image_quality";
    public static final String KEY_REGION = "region";
    public static final String KEY_FAV_GENRES = "fav_genres";
    public static final String KEY_LOCAL_LANGUAGES = "local_lang";
    public static final String KEY_WHATS_NEW_VERSION = "whats_new_version";

    public static final String KEY_UPCOMING_LAST_SORT = "upcoming_last_sort";
    public static final String KEY_LIST_SELECTION_MODE = "list_selection_mode";

    private final SharedPreferences prefs;

    private final String defaultImageQuality;
    private final String defaultRegion;
    private final Set<String> defaultLocalLang;

    private final String defaultUpcomingLastSort;

    private final String defaultListSelectionMode;

    public static AppPrefs get() {
        return Singleton.INSTANCE;
    }

    private AppPrefs(@NonNull Context context) {
        // With readAgain false, the XML defaults are written only on the first run, so values the
        // user has already changed are not overwritten.
        PreferenceManager.setDefaultValues(context.getApplicationContext(), R.xml.setting_preferences, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        Resources resources = context.getResources();
        defaultImageQuality = resources.getString(R.string.pref_image_quality_default);
        defaultRegion = resources.getString(R.string.pref_region_default);
        defaultLocalLang = new HashSet<>(Arrays.asList(resources.getStringArray(R.array.pref_local_lang_default)));
        defaultUpcomingLastSort = "release_date.asc";
        defaultListSelectionMode = resources.getString(R.string.pref_list_selection_mode_default);
    }

    public int getImageQuality() {
        // The setting is kept as a string and parsed on each read, so the stored value must be a
        // decimal integer string or parseInt throws NumberFormatException.
        return Integer.parseInt(prefs.getString(KEY_IMAGE_QUALITY, defaultImageQuality));
    }

    public String getRegion() {
        String value = prefs.getString(KEY_REGION, defaultRegion);
        // A blank value and the resource default both mean no explicit choice, so the device
        // locale's country is returned instead; for example, Locale.US yields "US".
        if (StringUtils.isBlank(value) || value.equals(defaultRegion)) {
            return Locale.getDefault().getCountry();
        }
        return value;
    }

    public Map<String, String> getFavoriteGenres() {
        // A missing key reads as an empty set, which AppUtils still converts into the returned
        // map.
        return AppUtils.getGenresMap(prefs.getStringSet(KEY_FAV_GENRES, new HashSet<>()));
    }

    public Map<String, String> getLocalLanguages() {
        return AppUtils.getLocalLangMap(prefs.getStringSet(KEY_LOCAL_LANGUAGES, defaultLocalLang));
    }

    public long getLastWhatsNewVersion() {
        // Reads 0 when nothing has been saved yet.
        return prefs.getLong(KEY_WHATS_NEW_VERSION, 0);
    }

    public void setLastWhatsNewVersion(long value) {
        prefs.edit().putLong(KEY_WHATS_NEW_VERSION, value).apply();
    }

    public String getUpcomingLastSort() {
        return prefs.getString(KEY_UPCOMING_LAST_SORT, defaultUpcomingLastSort);
    }

    public void setUpcomingLastSort(String value) {
        // Blank or null values are ignored, so the previous sort, or the release-date default,
        // stays in place.
        if (!StringUtils.isBlank(value)) {
            prefs.edit().putString(KEY_UPCOMING_LAST_SORT, value).apply();
        }
    }

    public int getListSelectionMode() {
        return Integer.parseInt(prefs.getString(KEY_LIST_SELECTION_MODE, defaultListSelectionMode));
    }

    private static class Singleton {
        /**
         * The holder class is initialized on the first get() call, so the instance is built lazily
         * and only once, even with concurrent callers.
         */
        private static final AppPrefs INSTANCE = new AppPrefs(App.getInstance().getApplicationContext());
    }
}
