package com.ixridor.core.util;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Puts {@code fragment} into the container as a retained fragment. When the container already
     * holds a fragment (one kept across a configuration change), that one stays and is returned
     * instead, and {@code fragment} is not used.
     */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F replaceRetainedFragment(FragmentManager fragmentManager,
                                                                 F fragment, @IdRes int containerId) {
        Fragment existing = fragmentManager.findFragmentById(containerId);
        if (existing != null) {
            return (F) existing;
        }
        fragment.setRetainInstance(true);
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit();
        return fragment;
    }

    /**
     * The FragmentActivity behind a context, looking through context wrappers, or null.
     */
    @Nullable
    public static FragmentActivity getFragmentActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
