package com.ixridor.movievilla.ui.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades pages as they move away from the center.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    private final ViewPager bannerViewPager;

    public ZoomOutPageTransformer(ViewPager bannerViewPager) {
        this.bannerViewPager = bannerViewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // The page margin is added so the pull-in spans the gap between pages as well as the page
        // itself.
        int pageWidth = view.getWidth() + bannerViewPager.getPageMargin();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // With position 0.5, scaleFactor is max(0.85, 0.5) = 0.85, so a 1000 px tall page
            // gives vertMargin 75 px.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Pages left of center shift right and pages right of center shift left, drawing
            // shrunk neighbours toward the middle.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE)
                    / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
