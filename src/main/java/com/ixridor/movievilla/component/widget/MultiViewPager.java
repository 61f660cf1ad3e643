package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * {@link ViewPager} whose pages are at most maxWidth pixels wide. The rest of the width is split
 * into side padding that is not clipped, so the neighbouring pages show beside the current one.
 */
public class MultiViewPager extends ViewPager {

    private int maxWidth;

    private int savedPaddingLeft = -1;
    private int savedPaddingRight;

    public MultiViewPager(@NonNull Context context) {
        super(context);
    }

    public MultiViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 means no limit. Takes effect on the next measure pass.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (maxWidth > 0 && width > maxWidth) {
            int padding = (width - maxWidth) / 2;
            if (savedPaddingLeft < 0) {
                savedPaddingLeft = getPaddingLeft();
                savedPaddingRight = getPaddingRight();
            }
            setClipToPadding(false);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        } else if (savedPaddingLeft >= 0) {
            setPadding(savedPaddingLeft, getPaddingTop(), savedPaddingRight, getPaddingBottom());
            savedPaddingLeft = -1;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
