// Small stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry serves: the
// tap listener the app sets on a PhotoView.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    /**
     * A single tap on the view, at (x, y) in the view's coordinates.
     */
    void onViewTap(View view, float x, float y);
}
