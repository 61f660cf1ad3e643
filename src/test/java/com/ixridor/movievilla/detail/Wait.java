package com.ixridor.movievilla.detail;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;

/** Idles the main looper until the condition holds (network results arrive there). */
final class Wait {
  static void until(Callable<Boolean> condition) throws Exception {
    for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) return;
    }
    fail("condition not met within 10 s");
  }

  /** FileProvider keeps the first test's cache dir in a static map; each Robolectric test has its own. */
  static void forgetFileProviderRoots() {
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
  }
}
