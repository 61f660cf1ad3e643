/*
 * Image view whose height is recomputed after the normal measure pass as 1.48108 times the
 * measured width.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Customized ImageView to adjust its height by {@link RatioHelper#getHeight43(int, int)}.
 */
public class ImageView43 extends AppCompatImageView {

    public ImageView43(@NonNull Context context) {
        super(context);
    }

    public ImageView43(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView43(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth();
        // The factor applies to the smaller of the measured width and ImageView's maxWidth limit,
        // which is Integer.MAX_VALUE unless set. Example: 720 px wide gives round(1066.38) = 1066,
        // and the width is unchanged.
        final int height = RatioHelper.getHeight43(measuredWidth, getMaxWidth());
        setMeasuredDimension(measuredWidth, height);
    }
}
