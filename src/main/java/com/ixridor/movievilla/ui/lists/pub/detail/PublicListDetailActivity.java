/*
 * Hosts the public list detail screen. getStartIntent packs a ListShort into the fragment's
 * argument bundle and stores that bundle as one intent extra. onCreate sets up the drawer layout,
 * status and navigation bars and the toolbar, then reads the bundle back and installs
 * PublicListDetailFragment into the content frame. The activity keeps no list state of its own; it
 * passes the bundle through untouched, so only the fragment reads the list.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.util.ActivityUtils;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;

public class PublicListDetailActivity extends BaseDrawerActivity {
    /**
     * Key for the whole fragment argument bundle; getStartIntent writes it and onCreate reads it
     * back.
     */
    private static final String KEY_BUNDLE_DATA = "KEY_BUNDLE_DATA";

    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;

    @NonNull
    public static Intent getStartIntent(@NonNull Context context,
                                        @NonNull ListShort listShort) {
        final Intent intent = new Intent(context, PublicListDetailActivity.class);
        // The fragment's start bundle is nested as is, so the activity never needs to know the
        // fragment's own argument keys.
        intent.putExtra(KEY_BUNDLE_DATA, PublicListDetailFragment.getStartBundle(listShort));
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.drawer_view);
        // Binding must come after setContentView, because coordinatorLayout is looked up in the
        // inflated drawer_view layout and would be missing before it.
        ButterKnife.bind(this);
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        setupDrawer(false);

        // Only devices older than Lollipop get fitsSystemWindows set on the coordinator here;
        // newer ones skip this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            coordinatorLayout.setFitsSystemWindows(true);
        }

        ViewUtils.setTransparentStatusBar(getWindow());

        // The translucent navigation bar is applied in portrait only; in landscape the navigation
        // bar is left as it is.
        if (!DeviceUtils.isLandscape(this)) {
            ViewUtils.setTranslucentNavigationBar(getWindow());
        }

        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
        setHasBottomPaddingInNavigationView();

        // If the intent carries no bundle, for example because it was not built by getStartIntent,
        // checkNotNull rejects it and the screen cannot start.
        Bundle bundle = Preconditions.checkNotNull(getIntent().getBundleExtra(KEY_BUNDLE_DATA),
                "Argument {%s} is either not found or has invalid value.");
        PublicListDetailFragment fragment = ActivityUtils.replaceRetainedFragment(
                getSupportFragmentManager(), PublicListDetailFragment.newInstance(bundle), R.id.content_frame);
        // Bottom padding is switched on in the fragment that replaceRetainedFragment hands back.
        fragment.setHasBottomPadding(true);
    }

    @Override
    protected boolean isFixedDrawerItem() {
        // Because provideDrawerItemId always returns 0, this is always false.
        return provideDrawerItemId() != 0;
    }

    @Override
    protected int provideDrawerItemId() {
        // Zero means this screen names no drawer item.
        return 0;
    }
}
