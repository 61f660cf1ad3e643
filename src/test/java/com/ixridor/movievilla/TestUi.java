package com.ixridor.movievilla;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.lists.add.NewListDialog;
import com.ixridor.stubs.StubServers;

import org.parceler.Parcels;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the main looper, reading and tapping views, signing in, resetting singletons. */
public final class TestUi {
  private TestUi() {}

  /** Lets the main looper's clock run on (posted delays, animations). */
  public static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Runs the main looper until the condition holds (results of io-thread calls arrive there), at most 10 s. */
  public static void await(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      idle(50);
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  public static void await(BooleanSupplier condition) {
    await("the condition", condition);
  }

  /** Keeps running the main looper while ms of real time pass. */
  public static void pause(long ms) {
    long end = System.currentTimeMillis() + ms;
    await(() -> System.currentTimeMillis() >= end);
  }

  /** The item view at a position of a list, scrolled to and laid out. */
  public static View row(RecyclerView list, int position) {
    // Scrolled again on each turn: a reload may put the list back at its top meanwhile.
    await(() -> {
      list.scrollToPosition(position);
      return list.findViewHolderForAdapterPosition(position) != null;
    });
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** Every visible text under a view, depth first. */
  public static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    if (view.getVisibility() != View.VISIBLE) return out;
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return out;
  }

  /** Whether root is on screen and a visible TextView under it reads text. */
  public static boolean shows(View root, String text) {
    return root.isShown() && texts(root).contains(text);
  }

  /** Taps the view and returns the intent it started (ButterKnife drops a second click until the looper ran). */
  public static Intent tap(Activity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(activity).getNextStartedActivity();
  }

  /** The Parceler object that an intent with one extra carries. */
  public static <T> T extra(Intent intent) {
    return Parcels.unwrap(intent.getParcelableExtra(intent.getExtras().keySet().iterator().next()));
  }

  /** The activity's fragment of this type, or null. */
  public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    return null;
  }

  /** Names a new list in the NewListDialog the activity shows and creates it. */
  public static void createListInDialog(FragmentActivity activity, String name) {
    await("new list dialog", () -> fragment(activity, NewListDialog.class) != null);
    Dialog dialog = fragment(activity, NewListDialog.class).getDialog();
    ((TextView) dialog.findViewById(R.id.name_edit)).setText(name);
    dialog.findViewById(R.id.create_button).performClick();
  }

  /** The app's backend repository, servers started. */
  public static CinephilesRepository backend() {
    StubServers.ensureStarted();
    return App.getInstance().getComponent().cinephilesRepository();
  }

  /** Signs in as CinephilesLoginActivity does, and loads the user's lists into the local store as its sync does. */
  public static User signIn(String email, String password) {
    User user = backend().login(email, password).blockingFirst();
    CinephilesPrefs.get().setLoggedInUser(user);
    backend().getLists().blockingFirst();
    return user;
  }

  /** A new account of its own (registered with the arguments CinephilesLoginPresenter passes), signed in. */
  public static User signInNewUser(String name, String password) {
    String email = newEmail(name.toLowerCase().replace(' ', '.'));
    backend().register(email, password, name).blockingFirst();
    return signIn(email, password);
  }

  public static String newEmail(String name) {
    return name + System.nanoTime() + "@filmhub.example";
  }

  /** The prefs singleton outlives a test: leave it signed out. */
  public static void signOut() {
    if (CinephilesPrefs.get().isLoggedIn()) CinephilesPrefs.get().logout();
  }

  /**
   * AppPrefs is a process-wide singleton that still holds the first test's preferences: points it at this
   * application's default preferences (which the settings screen writes) and returns them.
   */
  public static SharedPreferences appPrefs() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    ReflectionHelpers.setField(AppPrefs.get(), "prefs", prefs);
    return prefs;
  }

  /** FileProvider keeps the first test's cache dir in a static map; each Robolectric test has its own. */
  public static void forgetFileProviderRoots() {
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
  }
}
