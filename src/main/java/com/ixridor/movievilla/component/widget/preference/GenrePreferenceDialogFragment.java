package com.ixridor.movievilla.component.widget.preference;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;

/**
 * Multi-choice dialog for the favourite genres preference. The choice goes through the
 * preference's change listener, which accepts at most 3 genres.
 */
public class GenrePreferenceDialogFragment extends MultiSelectListPreferenceDialogFragmentCompat {

    @NonNull
    public static GenrePreferenceDialogFragment newInstance(String key) {
        final GenrePreferenceDialogFragment fragment = new GenrePreferenceDialogFragment();
        final Bundle bundle = new Bundle(1);
        bundle.putString(ARG_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }
}
