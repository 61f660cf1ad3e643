/*
 * Sets Glide's global options when the module is loaded. Bitmaps decode as RGB_565. The in-memory
 * resource cache and the bitmap pool take MemorySizeCalculator's device-based defaults and scale
 * them up by a fifth. A disk cache factory with a fixed byte budget is installed. No extra
 * components are registered.
 */
package com.ixridor.movievilla.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class CustomGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Prefer RGB_565 decoding to reduce memory usage.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        // Increase memory cache and bitmap pool sizes by 20% over the defaults.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        // The product is computed as a double and then truncated, so a default of 25,000,003 bytes
        // becomes 30,000,003.6, which is stored as 30,000,003.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        //内部存储
        int diskCacheSize = 1024 * 1024 * 100; // 设置缓存100MB
        // The size argument is in bytes, so 1024 * 1024 * 100 gives 104,857,600.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        //外部存储
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, diskCacheSize));

    }

    /**
     * Left empty, so Glide uses only its built-in loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
