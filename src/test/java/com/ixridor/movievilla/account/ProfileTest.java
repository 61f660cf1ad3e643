/*
 * Drives the account screens reached from the drawer, run against the stub servers. Most tests
 * register a fresh account, so runs don't share server state; the logout test signs in to an
 * existing demo account. Profile edits must reach the backend and the drawer header. Email
 * verification, an email change tried with a wrong then a right password, a password change that
 * signs out and opens the login screen, and logout, which resets the header and removes local
 * favourites, are each checked. setUp signs out, and select taps the header before an item so the
 * account actions are visible.
 */
package com.ixridor.movievilla.account;

import static com.ixridor.movievilla.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

  private App app;
  private CinephilesRepository repository;

  @Before public void setUp() {
    StubServers.ensureStarted();
    TestUi.signOut();
    app = App.getInstance();
    // The repository comes from the app's component, so getProfile reads back what the screens
    // themselves saved.
    repository = app.getComponent().cinephilesRepository();
  }

  private static AboutActivity drawer() {
    // Each call builds a new About screen, whose header reflects the sign-in state at that moment.
    return Robolectric.buildActivity(AboutActivity.class, AboutActivity.getStartIntent(App.getInstance()))
        .setup().get();
  }

  /** Taps the header (signed in: shows the account items), then the item. */
  private static void select(AboutActivity drawer, int itemId) {
    drawer.findViewById(R.id.top_view).performClick();
    NavigationView nav = drawer.findViewById(R.id.navigation_view);
    // Checking visibility first catches a menu still showing only guest items.
    assertTrue(nav.getMenu().findItem(itemId).isVisible());
    nav.getMenu().performIdentifierAction(itemId, 0);
    // The short idle lets the item's handler run its posted work and record the screen it starts.
    TestUi.idle(100);
  }

  private static ProfileActivity openProfile(AboutActivity drawer) {
    select(drawer, R.id.update_profile_action);
    Intent intent = shadowOf(drawer).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
  }

  @Test public void profileLoadsAndSavesNameGenderAndBirthday() throws Exception {
    TestUi.signInNewUser("Ravi Menon", "tiffin-42");
    String email = CinephilesPrefs.get().getEmail();
    AboutActivity drawer = drawer();
    ProfileActivity profile = openProfile(drawer);
    // The email field fills in only after the profile arrives from the server, so the wait comes
    // before the name is read.
    TestUi.await(() -> email.equals(text(profile.getWindow().getDecorView(), R.id.email_edit)));
    assertEquals("Ravi Menon", text(profile.getWindow().getDecorView(), R.id.name_edit));

    ((EditText) profile.findViewById(R.id.name_edit)).setText("Ravi K. Menon");
    ((Spinner) profile.findViewById(R.id.gender_spinner)).setSelection(1);
    ((Spinner) profile.findViewById(R.id.birthday_month_spinner)).setSelection(3);
    ((EditText) profile.findViewById(R.id.birthday_day_edit)).setText("7");
    ((EditText) profile.findViewById(R.id.birthday_year_edit)).setText("1990");
    // Lets spinner selection callbacks run before save reads the form.
    TestUi.idle(100);
    profile.findViewById(R.id.save_button).performClick();

    TestUi.await(profile::isFinishing);
    // Worked case: month index 3, day 7 and year 1990 are expected back as 1990-03-07, and gender
    // index 1 as "m".
    User saved = repository.getProfile().blockingFirst();
    assertEquals("Ravi K. Menon", saved.name);
    assertEquals("m", saved.gender);
    assertEquals("1990-03-07", saved.birthday);
    // The drawer was created before the profile screen yet must show the new name, so the header
    // updates after the save.
    assertEquals("Ravi K. Menon", text(drawer.getWindow().getDecorView(), R.id.nav_header_name_text));
  }

  @Test public void resendVerificationAndChangeEmail() throws Exception {
    TestUi.signInNewUser("Lena Vogel", "kino-77");
    ProfileActivity profile = openProfile(drawer());
    TextInputLayout emailLayout = profile.findViewById(R.id.email_layout);
    // A newly registered account is unverified, so the email field shows this error;
    // String.valueOf turns a not-yet-set null error into "null", so the wait continues instead of
    // throwing.
    TestUi.await(() -> "Please verify your email!".contentEquals(String.valueOf(emailLayout.getError())));
    View resend = profile.findViewById(R.id.resend_verification_text);
    assertEquals(View.VISIBLE, resend.getVisibility());
    resend.performClick();
    // The toast appears only after the server call returns, so its text is polled.
    TestUi.await(() -> "Verification email sent!".equals(ShadowToast.getTextOfLatestToast()));

    profile.findViewById(R.id.change_email_text).performClick();
    TestUi.idle(100);
    // requireView throws if the dialog's view does not exist yet; the idle before it gives the
    // fragment time to be shown.
    View dialog = TestUi.fragment(profile,
        com.ixridor.movievilla.ui.account.cinephiles.profile.ChangeEmailDialog.class).requireView();
    String newEmail = TestUi.newEmail("lena.v");
    ((EditText) dialog.findViewById(R.id.password_edit)).setText("wrong");
    ((EditText) dialog.findViewById(R.id.email_edit)).setText(newEmail);
    // A wrong password must leave the dialog open with its error summary, so the same dialog is
    // reused for the second try.
    dialog.findViewById(R.id.change_button).performClick();
    TestUi.await(() -> dialog.findViewById(R.id.error_summary_text).getVisibility() == View.VISIBLE);
    assertEquals("Your password is wrong.", text(dialog, R.id.error_summary_text));

    ((EditText) dialog.findViewById(R.id.password_edit)).setText("kino-77");
    dialog.findViewById(R.id.change_button).performClick();
    // The profile screen's email field must take the new address, and the backend must store it
    // too.
    TestUi.await(() -> newEmail.equals(text(profile.getWindow().getDecorView(), R.id.email_edit)));
    assertEquals(newEmail, repository.getProfile().blockingFirst().email);
  }

  @Test public void changePasswordSignsOutAndAsksToSignInAgain() throws Exception {
    TestUi.signInNewUser("Tomas Ek", "first-pass");
    String email = CinephilesPrefs.get().getEmail();
    AboutActivity drawer = drawer();
    select(drawer, R.id.change_pwd_action);
    View dialog = TestUi.fragment(drawer,
        com.ixridor.movievilla.ui.account.cinephiles.pwd.ChangePasswordDialog.class).requireView();
    ((EditText) dialog.findViewById(R.id.old_password_edit)).setText("first-pass");
    ((EditText) dialog.findViewById(R.id.password_edit)).setText("second-pass");
    dialog.findViewById(R.id.change_button).performClick();

    // Sign-out follows the server's answer to the password change, so it is awaited.
    TestUi.await(() -> !CinephilesPrefs.get().isLoggedIn());
    assertEquals(CinephilesLoginActivity.class.getName(),
        shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    assertEquals(app.getString(R.string.guest), text(drawer.getWindow().getDecorView(), R.id.nav_header_name_text));
    // Logging in with the new password checks that the backend stored it.
    assertEquals(email, repository.login(email, "second-pass").blockingFirst().email);
  }

  @Test public void logoutFromTheDrawerResetsHeaderAndUserData() throws Exception {
    TestUi.signIn("demo@filmhub.example", "demo1234");
    // Waits until the sign-in's list load has stored this favourite locally, so its later removal
    // proves something.
    TestUi.await(() -> CinephilesDb.INSTANCE.isFavorite(1001));
    AboutActivity drawer = drawer();
    View header = drawer.getWindow().getDecorView();
    assertEquals("Demo Viewer", text(header, R.id.nav_header_name_text));

    select(drawer, R.id.logout_action);
    // The sign-out flag is checked right after the item's short idle, with no polling.
    assertFalse(CinephilesPrefs.get().isLoggedIn());
    assertEquals(app.getString(R.string.guest), text(header, R.id.nav_header_name_text));
    assertEquals(app.getString(R.string.app_name), text(header, R.id.nav_header_email_text));
    NavigationView nav = drawer.findViewById(R.id.navigation_view);
    assertFalse(nav.getMenu().findItem(R.id.logout_action).isVisible());
    // Local user data is removed after the sign-out, so this check polls until the favourite is
    // gone.
    TestUi.await(() -> !CinephilesDb.INSTANCE.isFavorite(1001));
  }
}
