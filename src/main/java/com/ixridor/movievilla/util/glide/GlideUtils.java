package com.ixridor.movievilla.util.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Static helpers only; the private constructor blocks instantiation.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * Method to retreive a Bitmap object from a GlideDrawable, avoiding casting
     * exceptions
     *
     * @param loadedDrawable Glide's drawable result
     * @return The underlying bitmap if the drawable is a normal Bitmap or the first
     *         frame if the drawable is a Gif.
     */
    public static Bitmap getBitmap(GlideDrawable loadedDrawable) {
        // A null drawable fails both instanceof checks and so returns null.
        if (loadedDrawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) loadedDrawable).getBitmap();
        } else if (loadedDrawable instanceof GifDrawable) {
            // For an animated GIF only the first frame is returned.
            return ((GifDrawable) loadedDrawable).getFirstFrame();
        } else {
            // Any other drawable type returns null, so callers must handle null.
            return null;
        }
    }

}
