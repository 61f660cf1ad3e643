package com.ixridor.core.util;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's external cache directory when external storage is mounted, otherwise (or when
     * that is unavailable) its internal cache directory.
     */
    @Nullable
    public static File getCacheDirectory(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }
}
