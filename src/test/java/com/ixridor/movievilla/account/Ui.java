package com.ixridor.movievilla.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.stubs.StubServers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: servers, a clean signed-out start, and waiting on the main looper. */
final class Ui {

  private Ui() {
  }

  /** Servers up, and the shared prefs singleton (kept across tests) signed out. */
  static void start() {
    StubServers.ensureStarted();
    if (CinephilesPrefs.get().isLoggedIn()) {
      CinephilesPrefs.get().logout();
    }
  }

  /** Lets the main looper's clock run on (posted delays, animations). */
  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Runs the main looper until the condition holds; network results come from io threads. */
  static void until(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      idle(50);
      Thread.sleep(20);
    }
  }

  static String newEmail(String name) {
    return name + System.nanoTime() + "@filmhub.example";
  }

  /** Registers a fresh user through the app's repository and signs in as that user. */
  static void signInNewUser(String name, String password) {
    CinephilesPrefs.get().setLoggedInUser(App.getInstance().getComponent().cinephilesRepository()
        .register(newEmail(name.toLowerCase()), password, name).blockingFirst());
  }
}
