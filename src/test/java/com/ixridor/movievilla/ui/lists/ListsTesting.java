package com.ixridor.movievilla.ui.lists;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.lists.add.NewListDialog;
import com.ixridor.stubs.StubServers;

import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Sign-in as CinephilesLoginActivity does it, and waiting for results that arrive on the main looper. */
final class ListsTesting {

  static CinephilesRepository repository() {
    StubServers.ensureStarted();
    return App.getInstance().getComponent().cinephilesRepository();
  }

  /** Logs in, stores the user and loads the user's lists into the local store (what syncUser does). */
  static User signIn(String email, String password) {
    User user = repository().login(email, password).blockingFirst();
    CinephilesPrefs.get().setLoggedInUser(user);
    repository().getLists().blockingFirst();
    return user;
  }

  /** A new account of its own, so a test may change its lists freely. */
  static User signInNewUser() {
    String email = "lists-" + UUID.randomUUID() + "@filmhub.example";
    // the same argument order as CinephilesLoginPresenter.register
    repository().register(email, "secret12", "List Tester").blockingFirst();
    return signIn(email, "secret12");
  }

  static void await(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** Whether a shown TextView under root reads text. */
  static boolean shows(View root, String text) {
    if (!root.isShown()) return false;
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  static void createThroughDialog(AppCompatActivity activity, String name) {
    Dialog dialog = fragment(activity, NewListDialog.class).getDialog();
    ((TextView) dialog.findViewById(R.id.name_edit)).setText(name);
    dialog.findViewById(R.id.create_button).performClick();
  }
}
