/*
 * Frame layout that keeps its measured width and sets its height to 0.5625 of it, with the width
 * used in the formula optionally capped by a dimension from layout attributes.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.R;

/**
 * Customized FrameLayout to adjust itself to 16:9 ratio.
 *
 * <p>Basically just a copy of {@link ImageView169 ImageView169} except for extending another
 * layout type.
 */
public class FrameLayout169 extends FrameLayout {

    private int maxWidth;

    public FrameLayout169(@NonNull Context context) {
        this(context, null);
    }

    public FrameLayout169(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameLayout169(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Reads only index 0 of the FrameLayout169 styleable; an absent attribute or null
            // attrs leaves maxWidth at 0.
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
        setMeasuredDimension(measuredWidth, height);
    }

    private int getMaxWidth() {
        // Zero means no cap, so the measured width is returned and the min in RatioHelper picks
        // the width itself. Example: width 1080 with maxWidth 600 gives height round(337.5) = 338,
        // while the width stays 1080.
        return maxWidth == 0 ? getMeasuredWidth() : maxWidth;
    }
}
