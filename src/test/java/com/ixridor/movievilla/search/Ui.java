package com.ixridor.movievilla.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.function.BooleanSupplier;

/** Waits for work on RxJava threads (network, debounce) to reach the main looper. */
public final class Ui {

  private Ui() {
  }

  /** Text of view textId in the row at position (laid out first). */
  public static String text(RecyclerView list, int position, int textId) {
    list.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId);
    return view.getText().toString();
  }

  /** Taps the row at position (laid out first). */
  public static void click(RecyclerView list, int position) {
    list.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** The Parceler object that an intent with one extra carries. */
  public static <T> T extra(Intent intent) {
    return Parcels.unwrap(intent.getParcelableExtra(intent.getExtras().keySet().iterator().next()));
  }

  public static void await(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
