/*
 * Lays out the view it is attached to against an AppBarLayout sibling, using the scrolling-view
 * behavior from the Material library for offset and sizing.
 */
package com.ixridor.movievilla.component.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class LandingBehavior extends AppBarLayout.ScrollingViewBehavior {

    public LandingBehavior() {
    }

    public LandingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only AppBarLayout siblings count as dependencies, so the parent lays out this child
        // again whenever such an app bar moves or resizes.
        return dependency instanceof AppBarLayout;
    }

}
