/*
 * Shows featured public lists by reusing the shared public-list fragment with a featured-lists
 * presenter, injecting its members during creation.
 */
package com.ixridor.movievilla.ui.lists.pub.featured;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.movievilla.ui.lists.pub.PublicListFragment;

/**
 * Featured list fragment.
 */

public class FeaturedListsFragment extends PublicListFragment<FeaturedListsPresenter> {

    public static FeaturedListsFragment newInstance() {
        return new FeaturedListsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreated, so the injected fields are already set when the shared
        // setup runs.
        fragmentComponent().inject(this);
        onCreated(savedInstanceState);
    }
}
