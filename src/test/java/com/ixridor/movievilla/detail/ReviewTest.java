package com.ixridor.movievilla.detail;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewFragment;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app opens ReviewFragment; here it is hosted alone, given a movie id. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  @Test public void reviewsOfAMovieArePaged() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, ReviewFragment.newInstance(1001)).commitNow();
    RecyclerView list = host.findViewById(R.id.recycler_view);
    TestUi.await(() -> list.getAdapter().getItemCount() == 20);
    // The Lantern Keepers has 23 reviews: the rest come with page 2 when the list is scrolled.
    DetailTest.laidOut(list);
    list.scrollToPosition(19);
    list.scrollBy(0, 100);
    TestUi.await(() -> list.getAdapter().getItemCount() == 23);
  }
}
