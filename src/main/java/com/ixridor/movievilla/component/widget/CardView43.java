/*
 * Card whose height is forced from its incoming width, so the parent's height constraint is
 * ignored.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * Customized CardView to adjust its height by {@link RatioHelper#getHeight43(int)}.
 */
public class CardView43 extends CardView {

    public CardView43(@NonNull Context context) {
        super(context);
    }

    public CardView43(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView43(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from the width spec's size rather than a measured width, and it is
        // passed as EXACTLY so CardView and its children measure against it. Example: a 300 px
        // spec yields round(444.32) = 444.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        RatioHelper.getHeight43(MeasureSpec.getSize(widthMeasureSpec)),
                        MeasureSpec.EXACTLY
                )
        );
    }
}
