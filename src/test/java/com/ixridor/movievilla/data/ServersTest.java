package com.ixridor.movievilla.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One real call through each repository to its replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  @Test public void tmdbListsPageTheCatalogueByRating() {
    Result<Movie> page1 = App.getInstance().getComponent().tmdbRepository().getTopRated(1).blockingFirst();
    assertEquals(20, page1.results.size());
    assertTrue(page1.totalPages > 1);
    for (int i = 1; i < page1.results.size(); i++) {
      assertTrue(page1.results.get(i - 1).voteAverage >= page1.results.get(i).voteAverage);
    }
  }

  @Test public void backendLogsInByEmailAndPassword() {
    User user = App.getInstance().getComponent().cinephilesRepository()
        .login("demo@filmhub.example", "demo1234").blockingFirst();
    assertEquals("demo@filmhub.example", user.email);
    assertFalse(user.token.isEmpty());
  }
}
