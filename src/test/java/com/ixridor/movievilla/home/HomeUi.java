package com.ixridor.movievilla.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.data.prefs.AppPrefs;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Small waits and view reads for the movies home tests. */
final class HomeUi {
  private HomeUi() {}

  /** Runs the main looper until the condition holds (results of io-thread calls arrive there). */
  static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) fail("timed out");
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Every shown text under a view, depth first. */
  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }

  /** The texts of the grid item at a position (title first, then the extra text when shown). */
  static List<String> item(RecyclerView grid, int position) {
    grid.scrollToPosition(position);
    waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
    return texts(grid.findViewHolderForAdapterPosition(position).itemView);
  }

  /**
   * The preferences AppPrefs reads. AppPrefs is a process-wide singleton, so after the first test
   * it no longer reads the current application's default preferences.
   */
  static SharedPreferences appPrefs() {
    return ReflectionHelpers.getField(AppPrefs.get(), "prefs");
  }
}
