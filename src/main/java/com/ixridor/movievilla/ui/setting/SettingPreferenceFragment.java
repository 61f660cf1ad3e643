/*
 * Builds the settings screen from an XML resource and reacts to changes by updating summaries,
 * logging analytics events and posting the new values on the settings bus. The region list comes
 * from a bundled JSON asset, or from the device's locales if reading it fails, with a "default"
 * entry first. The local languages entry is visible only for region code IN, and the favourite
 * genres entry opens its own dialog and accepts at most three choices. onCreatePreferences must
 * run first, because it sets the fields that the change handler and summary helpers read.
 */
package com.ixridor.movievilla.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ixridor.core.util.IOUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.component.widget.preference.GenrePreferenceDialogFragment;
import com.ixridor.movievilla.data.Settings;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.util.AppUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SettingPreferenceFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener {

    public static SettingPreferenceFragment newInstance() {
        Bundle args = new Bundle();
        SettingPreferenceFragment fragment = new SettingPreferenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FirebaseAnalytics analytics;
    private AppPrefs appPrefs;

    /**
     * Kept as fields so that the change handler and summary helpers can update them after
     * creation.
     */
    private MultiSelectListPreference favGenres;
    private MultiSelectListPreference localLang;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Analytics and prefs are fetched before any listener is attached, because
        // onPreferenceChange reads both.
        analytics = FirebaseAnalytics.getInstance(requireActivity());

        appPrefs = AppPrefs.get();

        addPreferencesFromResource(R.xml.setting_preferences);

        final ListPreference imageQuality = (ListPreference) findPreference("image_quality");
        imageQuality.setOnPreferenceChangeListener(this);

        final ListPreference region = (ListPreference) findPreference("region");
        region.setOnPreferenceChangeListener(this);
        Map<String, String> regionMap = getRegions();
        // Entries show the display names and values store the codes. Both arrays come from the
        // same map, so they match index by index.
        String[] entries = regionMap.values().toArray(new String[0]);
        String[] entryValues = regionMap.keySet().toArray(new String[0]);
        region.setEntries(entries);
        region.setEntryValues(entryValues);

        localLang = (MultiSelectListPreference) findPreference("local_lang");
        // Hidden by default and shown below only when the stored region is IN.
        localLang.setVisible(false);
        localLang.setOnPreferenceChangeListener(this);
        // Summaries start from the stored prefs, so the screen shows the saved values before any
        // change is made.
        setLocalLangSummery(appPrefs.getLocalLanguages());
        // Local languages only appear if user's region is India
        if (appPrefs.getRegion().equalsIgnoreCase("IN"))
            localLang.setVisible(true);

        favGenres = (MultiSelectListPreference) findPreference("fav_genres");
        favGenres.setOnPreferenceChangeListener(this);
        setFavGenreSummery(appPrefs.getFavoriteGenres());

        ((ListPreference) findPreference("image_quality")).setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A new bundle is made for each change and filled only by the branches that log an event.
        Bundle params = new Bundle();
        SettingsBus bus = SettingsBus.getInstance();

        switch (preference.getKey()) {
            case "image_quality": {
                // List values arrive as strings, so the id is parsed into the int used by the name
                // lookup and the bus.
                int newImageQualityId = Integer.parseInt(newValue.toString());

                params.putString("old_value",
                        Settings.getImageQualityName(appPrefs.getImageQuality()));
                params.putString("new_value", Settings.getImageQualityName(newImageQualityId));
                analytics.logEvent("settings_image_quality", params);

                bus.postImageQuality(() -> newImageQualityId);
                break;
            }
            case "region": {
                String oldRegion = appPrefs.getRegion();
                String newRegion = (String) newValue;

                params.putString("old_value", oldRegion);
                params.putString("new_value", newRegion);

                String settingRegion = newRegion;
                // "default" is turned into the device country only to decide whether local
                // languages are shown; the raw "default" is what gets logged and posted. For
                // example, choosing "default" on a device whose locale country is IN shows local
                // languages.
                if (settingRegion.equalsIgnoreCase("default")) {
                    settingRegion = Locale.getDefault().getCountry();
                }
                if (settingRegion.equalsIgnoreCase("IN"))
                    localLang.setVisible(true);
                else
                    localLang.setVisible(false);

                analytics.logEvent("settings_region", params);

                analytics.setUserProperty("app_region", newRegion);
                CinephilesSyncService.syncBanners(requireContext());

                bus.postRegion(() -> newRegion);
                break;
            }
            case "fav_genres": {
                @SuppressWarnings("unchecked") Set<String> values = (Set<String>) newValue;
                // Returning false rejects the change, so the stored selection stays as it was.
                // Four or more picks show a toast, and a null set is let through.
                if (values != null && values.size() > 3) {
                    Toast.makeText(getContext(),
                            "Maximum 3 favourite genres are allowed",
                            Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                Map<String, String> newGenres = AppUtils.getGenresMap(values);
                setFavGenreSummery(newGenres);

                bus.postFavGenres(() -> newGenres);
                break;
            }
            case "local_lang": {
                @SuppressWarnings("unchecked") Set<String> values = (Set<String>) newValue;
                // Rejects an empty selection; a null set is let through.
                if (values != null && values.size() < 1) {
                    Toast.makeText(getContext(),
                            "Please select at least one local language",
                            Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                Map<String, String> newLocalLangs = AppUtils.getLocalLangMap(values);

                // Old and new values are logged as comma-joined language names.
                params.putString("old_value",
                        TextUtils.join(", ", appPrefs.getLocalLanguages().values()));
                params.putString("new_value",
                        TextUtils.join(", ", newLocalLangs.values()));
                analytics.logEvent("settings_local_lang", params);

                setLocalLangSummery(newLocalLangs);

                // Posts the raw selected keys, while favourite genres post the map built from
                // them.
                bus.postLocalLang(() -> values);
                break;
            }
            case "list_selection_mode":
                Integer.parseInt(newValue.toString());
        }
        // Every accepted change and every key without a case here is allowed to be stored.
        return true;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Try if the preference is one of our custom Preferences
        if ("fav_genres".equals(preference.getKey())) {
            // Create a new instance of GenrePreferenceDialogFragment with the key of the related
            // Preference
            DialogFragment dialogFragment =
                    GenrePreferenceDialogFragment.newInstance(preference.getKey());
            //noinspection deprecation
            dialogFragment.setTargetFragment(this, 0);
            //noinspection ConstantConditions
            dialogFragment.show(requireFragmentManager(),
                    "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else {
            // Dialog creation could not be handled here. Try with the super method.
            super.onDisplayPreferenceDialog(preference);
        }
    }

    /**
     * Shows the chosen genre names joined by commas, or a prompt when none are chosen.
     */
    private void setFavGenreSummery(Map<String, String> favGenres) {
        if (favGenres.size() > 0) {
            this.favGenres.setSummary(TextUtils.join(", ", favGenres.values()));
        } else {
            this.favGenres.setSummary("Select your favorite genres to have quick access in movies screen");
        }
    }

    /**
     * An empty map falls back to the stored languages, so the summary shows the saved selection in
     * that case.
     */
    private void setLocalLangSummery(Map<String, String> localLangs) {
        String[] arrayLangs;
        if (localLangs.size() > 0) arrayLangs = localLangs.values().toArray(new String[0]);
        else arrayLangs = appPrefs.getLocalLanguages().values().toArray(new String[0]);
        localLang.setSummary(TextUtils.join(", ", arrayLangs));
    }

    private Map<String, String> getRegions() {
        // Maps region code to display name.
        Map<String, String> regionCodes = new HashMap<>();
        try {
            InputStream in = requireActivity().getAssets().open("regions.json");
            String jsonString = IOUtils.streamToString(in);
            ObjectMapper objectMapper = new ObjectMapper();
            regionCodes = objectMapper.readValue(jsonString, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception e) {
            // If the asset cannot be read or parsed, the regions are rebuilt from the device's
            // available locales.
            e.printStackTrace();
            // Get all supported regions from the available locales
            Locale[] locales = Locale.getAvailableLocales();
            for (Locale locale : locales) {
                String code = locale.getCountry();
                // Several locales share a country, skip duplicates
                if (!StringUtils.isBlank(code) && !regionCodes.containsKey(code))
                    regionCodes.put(code, locale.getDisplayCountry());
            }
        }
        // A LinkedHashMap keeps "default" first, followed by the regions in the order sortByValue
        // returns. That is the order the list shows.
        Map<String, String> result = new LinkedHashMap<>();
        // The label names the current device country; for example, a locale set to France gives
        // "System default (France)".
        result.put("default", "System default (" + Locale.getDefault().getDisplayCountry() + ")");
        result.putAll(AppUtils.sortByValue(regionCodes));
        return result;
    }
}
