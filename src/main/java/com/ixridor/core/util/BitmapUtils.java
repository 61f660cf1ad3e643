package com.ixridor.core.util;

import android.graphics.Bitmap;

public final class BitmapUtils {

    private static final float DEFAULT_BLUR_SCALE = 0.4f;
    private static final int DEFAULT_BLUR_RADIUS = 10;

    private BitmapUtils() {
    }

    /**
     * A blurred copy at 0.4 of the size with a radius of 10 px; see {@link #blur(Bitmap, float, int)}.
     */
    public static Bitmap blur(Bitmap bitmap) {
        return blur(bitmap, DEFAULT_BLUR_SCALE, DEFAULT_BLUR_RADIUS);
    }

    /**
     * Returns a blurred copy of the bitmap, scaled by {@code scale} first (so the result is that
     * much smaller, and the blur cheaper). {@code radius} is measured in pixels of the scaled copy.
     * Three box-blur passes in each direction approximate a Gaussian blur. The source is not
     * changed.
     */
    public static Bitmap blur(Bitmap bitmap, float scale, int radius) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);

        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        if (scaled != bitmap) {
            scaled.recycle();
        }

        if (radius > 0) {
            int[] buffer = new int[width * height];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * One box-blur pass along rows ({@code horizontal}) or columns. Samples past an edge repeat
     * the edge pixel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius,
                                boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = radius * 2 + 1;

        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16)
                        | ((g / window) << 8) | (b / window);
                int added = in[start + clamp(i + radius + 1, length) * step];
                int removed = in[start + clamp(i - radius, length) * step];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xff) - ((removed >> 16) & 0xff);
                g += ((added >> 8) & 0xff) - ((removed >> 8) & 0xff);
                b += (added & 0xff) - (removed & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, so that it fits within maxWidth x
     * maxHeight. A bitmap that already fits is returned as it is.
     */
    public static Bitmap resizeIfNeeded(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
