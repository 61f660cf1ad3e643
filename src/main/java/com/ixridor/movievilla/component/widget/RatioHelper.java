package com.ixridor.movievilla.component.widget;

/**
 * RatioHelper provides simple methods to calculate the height counterpart of a dynamic width
 * given the width-to-height ratio.
 */
public final class RatioHelper {

    /**
     * Get the height of width layoutSpec according to 16:9 aspect ratio.
     *
     * @param widthMeasureSpec width layoutSpec
     * @return height layoutSpec according to 16:9 aspect ratio
     */
    public static int getHeight169(int widthMeasureSpec) {
        // 0.5625 is 9/16. Callers pass a pixel width, not a packed MeasureSpec. For example, 1080
        // × 0.5625 = 607.5, which rounds to 608.
        return Math.round(widthMeasureSpec * 0.5625f);
    }

    /**
     * Get the height of width layoutSpec according to 16:9 aspect ratio, but within a
     * value of maximum measured width.
     *
     * @param widthMeasureSpec width layoutSpec
     * @param maxWidth         maximum measured width
     * @return height layoutSpec according to 16:9 aspect ratio
     */
    public static int getHeight169(int widthMeasureSpec, int maxWidth) {
        // Only the width used for the height is capped. With a maxWidth of 0, the height is 0.
        return getHeight169(Math.min(widthMeasureSpec, maxWidth));
    }

    /**
     * Get the height of width layoutSpec as width multiplied by 1.48108.
     *
     * @param widthMeasureSpec width layoutSpec
     * @return height layoutSpec as width multiplied by 1.48108
     */
    public static int getHeight43(int widthMeasureSpec) {
        // For example, 400 × 1.48108 = 592.43, which rounds to 592. Math.round on a float returns
        // an int.
        return Math.round(widthMeasureSpec * 1.48108f);
    }

    /**
     * Get the height of width layoutSpec as width multiplied by 1.48108, but within a
     * value of maximum measured width.
     *
     * @param widthMeasureSpec width layoutSpec
     * @param maxWidth         maximum measured width
     * @return height layoutSpec as width multiplied by 1.48108
     */
    public static int getHeight43(int widthMeasureSpec, int maxWidth) {
        return getHeight43(Math.min(widthMeasureSpec, maxWidth));
    }

    /**
     * Get the height of width given other ratio.
     *
     * @param widthMeasureSpec width layoutSpec
     * @param maxWidth         maximum measured width
     * @param ratio            height to width ratio
     * @return height layoutSpec
     */
    @SuppressWarnings("unused")
    public static int getHeight(int widthMeasureSpec, int maxWidth, float ratio) {
        // ratio is height over width. For example, a width of 800, a max of 600 and a ratio of 0.5
        // give 300.
        return Math.round(Math.min(widthMeasureSpec, maxWidth) * ratio);
    }
}
