/*
 * Opens About from the settings screen's navigation drawer and checks its toolbar title, version
 * text and the intent behind each tappable item. The privacy, credit and social items must send
 * view intents with fixed web addresses. The email item wraps a sendto intent in a chooser whose
 * subject carries the version. The licences item opens a screen whose web view is pointed at a
 * bundled asset, and that asset is read back from the app's assets to check it holds real content.
 */
package com.ixridor.movievilla.about;

import static com.ixridor.movievilla.TestUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ixridor.core.util.IOUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.about.OpenSourceActivity;
import com.ixridor.movievilla.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About from the drawer: its version text, and the intent each of its links sends. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

  @Test public void drawerAboutShowsVersionAndEachLinkSendsItsIntent() throws Exception {
    // The settings screen serves only as a host for the drawer; performIdentifierAction runs the
    // item's handler directly, without opening the drawer.
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
        SettingActivity.getStartIntent(App.getInstance())).setup().get();
    ((NavigationView) settings.findViewById(R.id.navigation_view)).getMenu()
        .performIdentifierAction(R.id.about_action, 0);
    // The drawer only records the start; About is then built from that same intent, so any extras
    // it carries reach the new screen.
    Intent start = shadowOf(settings).getNextStartedActivity();
    assertEquals(AboutActivity.class.getName(), start.getComponent().getClassName());
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, start).setup().get();
    assertEquals("About", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle().toString());

    assertEquals("Version 1.3.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());

    // tap idles the main looper after each click, so consecutive taps on one screen each register
    // and each returns its own intent.
    assertEquals("https://filmhub.example/privacy", tap(about, R.id.privacy_policy_text).getDataString());
    assertEquals("https://www.themoviedb.org/", tap(about, R.id.tmdb_credit_text).getDataString());
    // All four social images lead to one address, so a single expected value covers them in one
    // loop.
    for (int social : new int[]{R.id.fb_image, R.id.twitter_image, R.id.instagram_in_image, R.id.g_plus_image}) {
      Intent web = tap(about, social);
      assertEquals(Intent.ACTION_VIEW, web.getAction());
      assertEquals("https://filmhub.example/", web.getDataString());
    }
    Intent chooser = tap(about, R.id.email_text);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the actual mail intent as its EXTRA_INTENT extra; the action, data and
    // subject checks are made on that inner intent.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:", mail.getDataString());
    assertEquals("Movie Villa Version 1.3.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

    Intent licences = tap(about, R.id.open_source_lic_text);
    assertEquals(OpenSourceActivity.class.getName(), licences.getComponent().getClassName());
    OpenSourceActivity openSource = Robolectric.buildActivity(OpenSourceActivity.class, licences).setup().get();
    assertEquals("Open source licenses", ((Toolbar) openSource.findViewById(R.id.toolbar)).getTitle().toString());
    WebView webView = openSource.findViewById(R.id.web_view);
    // Robolectric does not render the page; the shadow only remembers the last URL passed to the
    // web view.
    String url = shadowOf(webView).getLastLoadedUrl();
    assertEquals("file:///android_asset/open_source_licenses.html", url);
    // Stripping the asset URL prefix leaves the relative path that AssetManager.open expects, so
    // the same page the web view loads is read as text.
    String html = IOUtils.streamToString(openSource.getAssets().open(url.substring("file:///android_asset/".length())));
    assertTrue(html.contains("Glide"));
  }
}
