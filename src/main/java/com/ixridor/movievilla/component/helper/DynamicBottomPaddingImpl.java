/*
 * Applies the navigation-bar height as bottom padding to a set of views in portrait, and a padding
 * of zero in landscape. onCreate must run first to compute that value; attach then stores the
 * views and re-applies the last requested state. Calls to setHasBottomPadding made before both of
 * these only record the flag.
 */
package com.ixridor.movievilla.component.helper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.ViewUtils;

public class DynamicBottomPaddingImpl implements DynamicBottomPadding {

    /**
     * -1 means the padding has not been computed yet; until onCreate runs, no view is touched.
     */
    private int bottomPadding = -1;
    private boolean hasBottomPadding;
    private Context context;
    private View[] views;

    public void onCreate(@NonNull Context context) {
        this.context = context;
        bottomPadding = getBottomPadding();
    }

    public void attach(View... views) {
        this.views = views;
        setHasBottomPadding(hasBottomPadding);
    }

    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        if (bottomPadding != -1 && views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    if (hasBottomPadding) {
                        // setPadding replaces all four sides, so any left, top or right padding on
                        // the view is set to 0 here.
                        view.setPadding(0, 0, 0, bottomPadding);
                    } else if (this.hasBottomPadding) {
                        view.setPadding(0, 0, 0, 0);
                    }
                }
            }
        }
        this.hasBottomPadding = hasBottomPadding;
    }

    private int getBottomPadding() {
        return !DeviceUtils.isLandscape(context) ? ViewUtils.getNavigationBarHeight(context) : 0;
    }
}
