/*
 * Hosts one list-detail screen inside the drawer layout. A caller builds the start intent with one
 * of three factory methods, and each one wraps a bundle made by ListDetailFragment. onCreate reads
 * that bundle back and sets up the toolbar, drawer and system bars. It then installs the fragment
 * in content_frame with the own-title flag on. Back and Up both go to the fragment first, so an
 * active selection is cleared before the screen closes.
 */
package com.ixridor.movievilla.ui.lists.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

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

public class ListDetailActivity extends BaseDrawerActivity {

    /**
     * Extra key under which the fragment's start bundle travels inside the intent; onCreate reads
     * it back under the same key.
     */
    private static final String KEY_BUNDLE_DATA = "KEY_BUNDLE_DATA";

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    private ListDetailFragment fragment;
    private int type;


    @NonNull
    public static Intent getStartIntent(@NonNull Context context,
                                        @NonNull ListShort listShort) {
        Intent intent = new Intent(context, ListDetailActivity.class);
        intent.putExtra(KEY_BUNDLE_DATA, ListDetailFragment.getStartBundle(listShort));
        return intent;
    }


    @NonNull
    public static Intent getStartIntentForFavorite(@NonNull Context context) {
        Intent intent = new Intent(context, ListDetailActivity.class);
        intent.putExtra(KEY_BUNDLE_DATA, ListDetailFragment.getStartBundleForFavorite());
        return intent;
    }


    @NonNull
    public static Intent getStartIntentForWatchlist(@NonNull Context context) {
        Intent intent = new Intent(context, ListDetailActivity.class);
        intent.putExtra(KEY_BUNDLE_DATA, ListDetailFragment.getStartBundleForWatchlist());
        return intent;
    }


    /**
     * provideDrawerItemId always returns 0 here, so this is always false and the screen claims no
     * drawer entry as its own.
     */
    @Override
    protected boolean isFixedDrawerItem() {
        return provideDrawerItemId() != 0;
    }


    @Override
    protected int provideDrawerItemId() {
        return 0;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.drawer_view);
        // Binding has to follow setContentView, because it looks up coordinator_layout in the
        // inflated layout, and coordinatorLayout is used a few lines below.
        ButterKnife.bind(this);
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        setupDrawer(false);

        // The coordinator is set to fit system windows only on API levels below 21; on newer
        // levels it keeps what the layout sets.
        if (Build.VERSION.SDK_INT < 21) {
            coordinatorLayout.setFitsSystemWindows(true);
        }

        ViewUtils.setTransparentStatusBar(getWindow());
        // The navigation bar is made translucent only in portrait; in landscape it keeps its
        // default look.
        if (!DeviceUtils.isLandscape(this)) {
            ViewUtils.setTranslucentNavigationBar(getWindow());
        }

        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
        setHasBottomPaddingInNavigationView();

        // An intent without this extra fails here, so the activity must be started through one of
        // the getStartIntent methods.
        Bundle bundle = Preconditions.checkNotNull(getIntent().getBundleExtra(KEY_BUNDLE_DATA),
                                     "Argument {%s} is either not found or has invalid value.");

        type = ListDetailFragment.getOpenType(bundle);
        // Passing true makes the fragment set the action bar title itself. The returned instance
        // is kept so that Back and Up can be forwarded to it.
        fragment = ActivityUtils.replaceRetainedFragment(getSupportFragmentManager(),
                                                         ListDetailFragment.newInstance(bundle,
                                                                                        true),
                                                         R.id.content_frame);
        fragment.setHasBottomPadding(true);
    }


    /**
     * Up goes to the fragment first, as Back does: the activity would otherwise finish before the
     * fragment sees it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // fragment.onBackPressed returns false when it only cleared a selection, so Up is consumed
        // and the screen stays open. With nothing selected, Up falls through to the base handling.
        if (item.getItemId() == android.R.id.home && fragment != null && !fragment.onBackPressed()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Finishes only when the fragment reports no selection or when no fragment exists yet;
        // otherwise the press just cleared the selection.
        if (fragment == null || fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
