/*
 * Pager that takes its width from a normal measure, computes a height of 0.5625 times that width
 * with the width optionally capped through maxWidth, then measures again with both sizes fixed.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.R;

/**
 * Customized {@link androidx.viewpager.widget.ViewPager ViewPager} to adjust itself to 16:9 ratio.
 */
public class ViewPager169 extends MultiViewPager {

    private int maxWidth;

    public ViewPager169(@NonNull Context context) {
        super(context);
    }

    public ViewPager169(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Only the two-argument constructor reads the cap, from index 0 of the FrameLayout169
            // styleable; otherwise maxWidth stays 0 until setMaxWidth is called.
            final TypedArray typedArray = getResources().obtainAttributes(attrs,
                    R.styleable.FrameLayout169);
            maxWidth = (int) typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth();
        final int height = RatioHelper.getHeight169(measuredWidth, getMaxWidth());
        // Measured again at that height, so that the pages get it too.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private int getMaxWidth() {
        // 0 means no cap, so the measured width itself feeds the ratio. Example: width 800 with a
        // cap of 0 gives height 450.
        return maxWidth == 0 ? getMeasuredWidth() : maxWidth;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        // Only stores the value, which takes effect on the next measure pass.
        this.maxWidth = maxWidth;
    }
}
