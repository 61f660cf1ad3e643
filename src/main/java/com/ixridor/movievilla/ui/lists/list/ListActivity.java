/*
 * Shows the user's lists as a drawer screen of its own. onCreate injects the activity, sets the
 * drawer layout, binds views, sets up the toolbar and drawer, and then puts a new ListFragment
 * into the content frame. The drawer hooks report drawer item id 0, so this screen never counts as
 * a fixed drawer item.
 */
package com.ixridor.movievilla.ui.lists.list;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixridor.core.util.ActivityUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;

/**
 * Hosts the user's lists (ListFragment) on a screen of its own, under the drawer.
 */
public class ListActivity extends BaseDrawerActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.drawer_view);
        ButterKnife.bind(this);
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        setupDrawer(false);
        setHasBottomPaddingInNavigationView();
        setTitle(R.string.my_lists);

        // R.id.content_frame belongs to drawer_view, so this step has to come after
        // setContentView.
        ActivityUtils.replaceRetainedFragment(getSupportFragmentManager(),
                ListFragment.newInstance(), R.id.content_frame);
    }

    @Override
    protected boolean isFixedDrawerItem() {
        // provideDrawerItemId returns 0, so this is always false unless that method changes.
        return provideDrawerItemId() != 0;
    }

    @Override
    protected int provideDrawerItemId() {
        // isFixedDrawerItem compares this value with 0, so returning 0 also makes that method
        // false.
        return 0;
    }
}
