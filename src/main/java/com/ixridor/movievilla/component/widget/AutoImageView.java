/*
 * Image view that keeps the width its parent measures and derives the height from it, choosing the
 * ratio from the current screen orientation on every measure pass.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Customized {@link android.widget.ImageView ImageView} to display images by ratio.
 */
public class AutoImageView extends AppCompatImageView {

    public AutoImageView(Context context) {
        this(context, null);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredWidth = getMeasuredWidth();
        // Landscape uses the 0.5625 factor and any other orientation uses 1.48108; ImageView's
        // maxWidth limit caps only the width fed to the formula. Example: width 400 gives 225 in
        // landscape, and round(592.43) = 592 otherwise.
        final int measuredHeight = isLandscape() ?
                RatioHelper.getHeight169(measuredWidth, getMaxWidth()) :
                RatioHelper.getHeight43(measuredWidth, getMaxWidth());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
