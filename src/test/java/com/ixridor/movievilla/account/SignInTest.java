/*
 * Drives the Cinephiles sign-in screen under Robolectric through sign-in, failed sign-in,
 * registration, password reset, field validation and recreation while a request is in flight. Each
 * test reaches the screen the way a user would. openFromDrawer builds the about screen, clicks its
 * drawer header, takes the recorded launch intent and builds the login activity from it. Results
 * are checked in three places: the screen's own views, the process-wide CinephilesPrefs, and later
 * effects such as the queued sync service intent and the rows in CinephilesDb.
 */
package com.ixridor.movievilla.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

  /**
   * Application instance fetched again before each test. It is used for string resources, for
   * reading started services from its shadow, and for reaching the dependency component.
   */
  private App app;

  @Before public void setUp() {
    // Runs before every test. The prefs outlive a single test, so signing out here gives each test
    // a fresh start, and openFromDrawer depends on that because only a signed-out header leads to
    // the login screen.
    StubServers.ensureStarted();
    TestUi.signOut();
    app = App.getInstance();
  }

  /** The drawer header, signed out, opens the sign-in screen; the form shows after its intro. */
  private ActivityController<CinephilesLoginActivity> openFromDrawer() {
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
        AboutActivity.getStartIntent(app)).setup().get();
    // The click only records the launch, because Robolectric does not start the next activity. The
    // intent is taken from the shadow and its target checked before the login screen is built from
    // it.
    about.findViewById(R.id.top_view).performClick();
    Intent login = shadowOf(about).getNextStartedActivity();
    assertEquals(CinephilesLoginActivity.class.getName(), login.getComponent().getClassName());
    ActivityController<CinephilesLoginActivity> controller =
        Robolectric.buildActivity(CinephilesLoginActivity.class, login).setup();
    // Lets the intro run its course so callers find the form fields shown and usable.
    TestUi.idle(1500);
    return controller;
  }

  /**
   * Writes the text straight into both fields. The name field used by sign-up is left to the
   * caller.
   */
  private static void fill(CinephilesLoginActivity a, String email, String password) {
    ((EditText) a.findViewById(R.id.email_edit)).setText(email);
    ((EditText) a.findViewById(R.id.password_edit)).setText(password);
  }

  @Test public void signInStoresUserRunsUserSyncAndCloses() throws Exception {
    CinephilesLoginActivity a = openFromDrawer().get();
    fill(a, "demo@filmhub.example", "demo1234");
    a.findViewById(R.id.button).performClick();

    // Finishing marks the end of the request. The success message can still be read on the
    // finishing activity.
    TestUi.await(a::isFinishing);
    assertEquals(app.getString(R.string.account_success), TestUi.text(a, R.id.msg_text));
    CinephilesPrefs prefs = CinephilesPrefs.get();
    assertTrue(prefs.isLoggedIn());
    assertEquals("demo@filmhub.example", prefs.getEmail());
    assertEquals("Demo Viewer", prefs.getName());

    // A successful sign-in asks for a user sync by starting CinephilesSyncService. Robolectric
    // only queues that intent, so the test runs the service itself and then waits for the
    // account's favourites to reach the database.
    Intent sync = shadowOf(app).getNextStartedService();
    assertEquals(CinephilesSyncService.class.getName(), sync.getComponent().getClassName());
    Robolectric.buildIntentService(CinephilesSyncService.class, sync).create().handleIntent();
    TestUi.await(() -> CinephilesDb.INSTANCE.isFavorite(1001));
    assertTrue(CinephilesDb.INSTANCE.isFavorite(1023));
  }

  @Test public void wrongPasswordShowsTheBackendMessageAndBringsTheFormBack() throws Exception {
    CinephilesLoginActivity a = openFromDrawer().get();
    fill(a, "curators@filmhub.example", "not-the-password");
    a.findViewById(R.id.button).performClick();

    // The backend's error text appears in a dialog, not on the form, so the test waits for a
    // dialog to exist before reading its message.
    TestUi.await(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Wrong email or password.",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // After the error the form comes back with the plain sign-in prompt. The account stays signed
    // out and the screen stays open.
    TestUi.idle(1000);
    assertEquals(View.VISIBLE, a.findViewById(R.id.email_layout).getVisibility());
    assertEquals(app.getString(R.string.sign_in_msg), TestUi.text(a, R.id.msg_text));
    assertFalse(CinephilesPrefs.get().isLoggedIn());
    assertFalse(a.isFinishing());
  }

  @Test public void registerSignsInAsTheNewUser() throws Exception {
    CinephilesLoginActivity a = openFromDrawer().get();
    // The toggle switches the form to sign-up mode, which relabels the submit button and adds the
    // name field.
    a.findViewById(R.id.toggle_layout).performClick();
    TestUi.idle(1000);
    assertEquals(app.getString(R.string.sign_up), ((TextView) a.findViewById(R.id.button)).getText());
    String email = TestUi.newEmail("mira");
    ((EditText) a.findViewById(R.id.name_edit)).setText("Mira Okafor");
    fill(a, email, "popcorn-9");
    a.findViewById(R.id.button).performClick();

    TestUi.await(a::isFinishing);
    assertEquals(app.getString(R.string.account_success), TestUi.text(a, R.id.msg_text));
    assertEquals(email, CinephilesPrefs.get().getEmail());
    assertEquals("Mira Okafor", CinephilesPrefs.get().getName());
    // The new account signs in by itself afterwards.
    assertEquals("Mira Okafor", app.getComponent().cinephilesRepository()
        .login(email, "popcorn-9").blockingFirst().name);
  }

  @Test public void forgotPasswordSendsTheRequestAndConfirms() throws Exception {
    CinephilesLoginActivity a = openFromDrawer().get();
    ((EditText) a.findViewById(R.id.email_edit)).setText("demo@filmhub.example");
    // The reset dialog opens prefilled with whatever is in the email field. get(0) relies on it
    // being the only fragment on the screen.
    a.findViewById(R.id.forgot_pwd_text).performClick();
    TestUi.idle(100);

    DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
    View content = dialog.requireView();
    assertEquals("demo@filmhub.example",
        ((EditText) content.findViewById(R.id.email_edit)).getText().toString());
    // Sending closes the login screen and reports success in a toast.
    content.findViewById(R.id.send_button).performClick();

    TestUi.await(a::isFinishing);
    assertEquals("Password reset email sent!", ShadowToast.getTextOfLatestToast());
  }

  /** Empty and malformed fields get their own messages, and nothing is sent (the form never turns busy). */
  @Test public void emptyOrMalformedFieldsAreRefusedBeforeAnyCall() throws Exception {
    CinephilesLoginActivity a = openFromDrawer().get();
    TextInputLayout email = a.findViewById(R.id.email_layout);
    TextInputLayout password = a.findViewById(R.id.password_layout);

    // Submitting with both fields empty flags both at once, so validation checks every field
    // instead of stopping at the first error.
    a.findViewById(R.id.button).performClick();
    assertEquals("Please enter email address", email.getError().toString());
    assertEquals("Please enter password", password.getError().toString());

    // An address with no dot in its domain is refused as malformed. The password error clears once
    // a password is present.
    fill(a, "demo@filmhub", "demo1234");
    a.findViewById(R.id.button).performClick();
    assertEquals("Please enter valid email address", email.getError().toString());
    assertNull(password.getError());

    // In sign-up mode a well-formed email and password still fail without a name.
    a.findViewById(R.id.toggle_layout).performClick();
    TestUi.idle(1000);
    fill(a, "demo@filmhub.example", "demo1234");
    a.findViewById(R.id.button).performClick();
    assertEquals("Please enter your full name",
        ((TextInputLayout) a.findViewById(R.id.name_layout)).getError().toString());

    // After the wait the form is still on screen in sign-up mode, with no dialog and no account.
    // This shows that none of the three submits reached the server.
    TestUi.idle(1500);
    assertEquals(app.getString(R.string.sign_up_msg), TestUi.text(a, R.id.msg_text));
    assertEquals(View.VISIBLE, email.getVisibility());
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(CinephilesPrefs.get().isLoggedIn());
  }

  /** A screen recreated while signing in stays busy and still completes. */
  @Test public void busyStateSurvivesRecreation() throws Exception {
    ActivityController<CinephilesLoginActivity> controller = openFromDrawer();
    fill(controller.get(), "demo@filmhub.example", "demo1234");
    controller.get().findViewById(R.id.button).performClick();
    TestUi.idle(100);
    // The screen is recreated 100 ms after submitting, while the sign-in request is still running.
    controller.recreate();

    CinephilesLoginActivity a = controller.get();
    TestUi.idle(400);
    // The new instance takes over the busy state: the form is hidden, the busy message shows, and
    // the screen still finishes signed in.
    assertEquals(View.GONE, a.findViewById(R.id.email_layout).getVisibility());
    assertEquals(app.getString(R.string.sign_in_busy), TestUi.text(a, R.id.msg_text));
    TestUi.await(a::isFinishing);
    assertTrue(CinephilesPrefs.get().isLoggedIn());
  }
}
