/*
 * Checks that Glide's manifest parsing finds exactly one module, CustomGlideModule, and that the
 * bitmap pool Glide builds with it is 1.2 times the default size MemorySizeCalculator computes for
 * this app.
 */
package com.ixridor.movievilla.util;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.util.glide.CustomGlideModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Glide 3 finds the app's module in the manifest and builds its caches with it. */
@RunWith(RobolectricTestRunner.class)
public class GlideModuleTest {

  @Test public void glideReadsModuleFromManifestAndSizesCachesWithIt() {
    App app = App.getInstance();
    List<GlideModule> modules = new ManifestParser(app).parse();
    assertEquals(1, modules.size());
    assertEquals(CustomGlideModule.class, modules.get(0).getClass());

    MemorySizeCalculator defaults = new MemorySizeCalculator(app);
    // Example: if the default pool size were 10,000,000 bytes, Glide's pool maximum must be
    // 12,000,000.
    assertEquals((int) (1.2 * defaults.getBitmapPoolSize()), Glide.get(app).getBitmapPool().getMaxSize());
  }
}
