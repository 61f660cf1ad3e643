/*
 * Image view whose height is recomputed after the normal measure pass as 0.5625 of the measured
 * width.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Customized ImageView to adjust itself to 16:9 ratio.
 */
public class ImageView169 extends AppCompatImageView {

    public ImageView169(@NonNull Context context) {
        super(context);
    }

    public ImageView169(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView169(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth();
        // getMaxWidth is ImageView's own limit, Integer.MAX_VALUE unless maxWidth is set, so
        // usually the full width is used and the width itself never changes. Example: 720 px wide
        // gives height 405.
        final int height = RatioHelper.getHeight169(measuredWidth, getMaxWidth());
        setMeasuredDimension(measuredWidth, height);
    }
}
