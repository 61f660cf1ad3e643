/*
 * Starts the movies home with the network reported as disconnected, switches to the ratings tab
 * and waits for its retry view. It then reports the network as connected and sends the
 * connectivity broadcast. The tab must hide its retry view and show its empty view with no user
 * action. ratings looks the fragment up again on every call, so the waits see it once the pager
 * has created it.
 */
package com.ixridor.movievilla.component;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.movies.home.rated.RatedMoviesFragment;
import com.ixridor.stubs.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;


/** A screen that failed while offline loads again by itself when the connection comes back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReturnTest {

  @Test public void connectivityBroadcastMakesFailedTabRetry() throws Exception {
    StubServers.ensureStarted();
    TestUi.signOut();
    App app = App.getInstance();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Robolectric's ConnectivityManager shadow reports whatever network info is set here. The app
    // therefore sees a disconnected Wi-Fi network.
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

    // Offline, the "My Ratings" tab fails and shows its retry view.
    MoviesHomeActivity home = Robolectric.buildActivity(MoviesHomeActivity.class,
        MoviesHomeActivity.getStartIntent(app)).setup().get();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4, false);
    // The fragment and its view may not exist straight after the tab switch, so both are waited
    // for before the retry view is looked up.
    TestUi.await(() -> ratings(home) != null && ratings(home).getView() != null);
    View retry = ratings(home).getView().findViewById(R.id.retry_layout);
    TestUi.await(() -> retry.getVisibility() == View.VISIBLE);

    // The connection returns: the system's broadcast reaches the app's receiver, and the tab loads again.
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // Changing the shadow's network info sends nothing by itself. The explicit CONNECTIVITY_ACTION
    // broadcast is what the app's receiver gets.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    View empty = ratings(home).getView().findViewById(R.id.no_item_layout);
    // The user is signed out with no ratings, so a successful reload ends on the empty view
    // instead of a list.
    TestUi.await(() -> retry.getVisibility() == View.GONE && empty.getVisibility() == View.VISIBLE);
  }

  private static Fragment ratings(MoviesHomeActivity home) {
    return TestUi.fragment(home, RatedMoviesFragment.class);
  }
}
