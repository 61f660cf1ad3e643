/*
 * A Glide bitmap transformation that imitates a blur by shrinking the image to 9% of the requested
 * output size with filtering turned off. Glide's transform callback passes the work to the static
 * helper, and the class name serves as the cache identity.
 */
package com.ixridor.movievilla.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class PolicyBlurTransform extends BitmapTransformation {

    public PolicyBlurTransform(Context context) {
        super(context);
    }

    private static Bitmap blur(Bitmap bitmap, int outWidth, int outHeight) {
        // Heavy downscaling gives a blurred look once the bitmap is drawn at full size.
        int scaledWidth = Math.round(outWidth * 0.09f);
        // For a 1080 x 1920 target this gives 97 x 173, because 97.2 and 172.8 are rounded. A side
        // under 6 pixels rounds to 0, which createScaledBitmap rejects.
        int scaledHeight = Math.round(outHeight * 0.09f);
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return blur(toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        // All instances return the same id, so Glide treats them as one transformation when keying
        // cached results.
        return getClass().getName();
    }
}
