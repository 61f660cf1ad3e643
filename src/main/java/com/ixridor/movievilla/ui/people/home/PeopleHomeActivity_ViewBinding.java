/*
 * Wires PeopleHomeActivity's annotated fields to views and a dimension. The one-argument
 * constructor looks views up from the window's decor view. The two-argument constructor runs the
 * base binding first, then fills each field, and fails when a required id is missing. The retry
 * button gets a debounced click listener that calls retry, and the scrim trigger dimension is read
 * in pixels. unbind reverses all of this: it nulls the fields, removes the click listener and then
 * unbinds the base; a second call throws.
 */
package com.ixridor.movievilla.ui.people.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.ViewPager169;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

public class PeopleHomeActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity; unbind sets it to null, which marks this binding as
     * used up.
     */
    private PeopleHomeActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View retryButton;

    @UiThread
    public PeopleHomeActivity_ViewBinding(PeopleHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleHomeActivity_ViewBinding(PeopleHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted string names the field in that error.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'",
                CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'",
                AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout,
                "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);

        target.retryView = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryView'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'",
                TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
                ViewPager.class);
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager,
                "field 'bannerViewPager'", ViewPager169.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'",
                CircleIndicator.class);

        View view;
        // The quoted text names the target method in the error raised when the button is missing.
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
        retryButton = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so one quick
        // double tap does not run retry twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });


        Context context = source.getContext();
        Resources res = context.getResources();

        // getDimensionPixelSize turns the dimension into whole pixels, the unit the offset
        // listener compares against.
        target.scrimVisibleHeightTrigger = res.getDimensionPixelSize(R.dimen.scrim_visible_height_trigger);
    }

    @Override
    public void unbind() {
        PeopleHomeActivity target = this.target;
        // Guards against a second unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;

        target.retryView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.bannerViewPager = null;
        target.indicator = null;

        // Removing the listener releases the anonymous class that holds the activity.
        retryButton.setOnClickListener(null);
        retryButton = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
