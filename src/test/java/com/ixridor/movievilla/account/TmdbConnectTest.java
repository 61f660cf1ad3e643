/*
 * Tests the TMDb connect flow from start to finish. First, a callback carrying a token the server
 * never issued must be refused. Then the normal flow must open the TMDb authentication page in a
 * browser intent, follow the page's redirect back into the app, and store the account. The browser
 * step is played by a plain HttpURLConnection that reads the redirect's Location header instead of
 * following it.
 */
package com.ixridor.movievilla.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.prefs.TmdbPrefs;
import com.ixridor.movievilla.ui.account.tmdb.TmdbLoginActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class TmdbConnectTest {

  @Before public void setUp() {
    StubServers.ensureStarted();
    TestUi.signOut();
  }

  @Test public void approvedTokenCreatesTheSessionAndStoresTheAccount() throws Exception {
    App app = App.getInstance();
    // A made-up token sent back as approved gets no session: the app says so and closes.
    TmdbLoginActivity forged = Robolectric.buildActivity(TmdbLoginActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("cinephiles://tmdb-auth-callback?request_token=0123456789abcdef&approved=true"))).setup().get();
    TestUi.await(forged::isFinishing);
    assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    // The button never shows success for the refused token, and no TMDb account is stored.
    assertNotEquals("Success!", TestUi.text(forged, R.id.connect_button));
    assertFalse(TmdbPrefs.get().isLoggedIn());

    ActivityController<TmdbLoginActivity> controller = Robolectric.buildActivity(TmdbLoginActivity.class,
        TmdbLoginActivity.getStartIntent(app)).setup();
    TmdbLoginActivity a = controller.get();
    // The click fetches a request token first, so the browser intent is started later, once that
    // request returns. The test polls with peek before taking it.
    a.findViewById(R.id.connect_button).performClick();

    TestUi.await(() -> shadowOf(a).peekNextStartedActivity() != null);
    Intent browser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    String page = browser.getDataString();
    // The page must name the app's callback, URL-encoded, as its redirect target. Otherwise the
    // browser would have nowhere to return.
    assertTrue(page, page.startsWith("https://www.themoviedb.org/authenticate/")
        && page.endsWith("?redirect_to=cinephiles%3A%2F%2Ftmdb-auth-callback"));

    // The user approves on the web page, which sends the browser back to the app's callback.
    HttpURLConnection web = (HttpURLConnection) new URL(page).openConnection();
    // Redirects are turned off so the response's Location header, which holds the app callback,
    // can be read directly.
    web.setInstanceFollowRedirects(false);
    Uri callback = Uri.parse(web.getHeaderField("Location"));
    assertEquals("true", callback.getQueryParameter("approved"));
    Intent back = new Intent(Intent.ACTION_VIEW, callback);
    // Resolving through the package manager shows the manifest routes the callback to this
    // activity. newIntent then hands it to the running instance, as a return from the browser
    // would.
    assertEquals(TmdbLoginActivity.class.getName(),
        app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
    controller.newIntent(back);

    TestUi.await(a::isFinishing);
    assertEquals("Success!", ((TextView) a.findViewById(R.id.connect_button)).getText().toString());
    TmdbPrefs prefs = TmdbPrefs.get();
    assertTrue(prefs.isLoggedIn());
    assertEquals("stub_viewer", prefs.getUsername());
    // A positive id shows the account details were fetched after the session was created.
    assertTrue(prefs.getId() > 0);
  }
}
