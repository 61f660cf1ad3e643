/*
 * Screen for one movie genre. It resolves the genre from saved state, a Genre extra, a view URL or
 * an id extra, then shows its name and a blurred backdrop and hosts a GenreMoviesFragment for its
 * movies. The menu state is held in lastOrderBy and descending, and each change becomes a sort
 * string in orderBy. That string goes to the fragment's presenter, which reloads from page 1. The
 * genre and sort state are saved in onSaveInstanceState and read back in onCreate.
 */
package com.ixridor.movievilla.ui.movies.home.genre.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixridor.core.Preconditions;
import com.ixridor.core.util.ActivityUtils;
import com.ixridor.core.util.BitmapUtils;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.Genre;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.movies.home.genre.GenreMoviesFragment;
import com.ixridor.movievilla.util.UtilsKt;
import com.ixridor.movievilla.util.glide.GlideUtils;

import org.parceler.Parcels;

public class GenreDetailActivity extends BaseDrawerActivity {

  private static String ARG_GENRE_ID = "ARG_GENRE_ID";
  private static String ARG_GENRE = "ARG_GENRE";
  private static String STATE_GENRE = "STATE_GENRE";
  private static String STATE_ORDER_BY = "STATE_ORDER_BY";
  private static String STATE_ORDER_DIRECTION = "STATE_ORDER_DIRECTION";

  @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
  @BindView(R.id.backdrop_image) AppCompatImageView backdropImage;

  /**
   * Set at the end of onCreate and used by orderBy to reach the presenter.
   */
  private GenreMoviesFragment fragment;
  /**
   * Menu id of the current sort field, which onPrepareOptionsMenu marks as checked; popularity by
   * default.
   */
  private int lastOrderBy = R.id.order_by_popularity_action;
  private boolean descending = true;
  private Genre genre;

  /**
   * The id is stored under ARG_GENRE_ID and is read only when no Genre is restored or passed and
   * the intent URL gives no id; it must be greater than 0 or onCreate throws.
   */
  public static Intent getStartIntent(@NonNull Context context, long movieId) {
    Intent intent = new Intent(context, GenreDetailActivity.class);
    intent.putExtra(ARG_GENRE_ID, movieId);
    return intent;
  }

  /**
   * The genre is wrapped with Parcels so onCreate can unwrap it and take its id without parsing a
   * URL or id extra.
   */
  public static Intent getStartIntent(@NonNull Context context, Genre genre) {
    Intent intent = new Intent(context, GenreDetailActivity.class);
    intent.putExtra(ARG_GENRE, Parcels.wrap(genre));
    return intent;
  }

  @Override protected boolean isFixedDrawerItem() {
    return true;
  }

  @Override protected int provideDrawerItemId() {
    return 0;
  }

  //////////////////////////////////////////////////////
  // Lifecycle Methods
  //////////////////////////////////////////////////////

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityComponent().inject(this);
    setContentView(R.layout.genre_detail_activity);
    ButterKnife.bind(this);
    setupToolbar();
    setDisplayHomeAsUpEnabled(true);
    setupDrawer(false);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      coordinatorLayout.setFitsSystemWindows(true);
    }
    ViewUtils.setTransparentStatusBar(getWindow());
    if (!DeviceUtils.isLandscape(this)) {
      ViewUtils.setTranslucentNavigationBar(getWindow());
    }
    ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
    setHasBottomPaddingInNavigationView();

    Intent startIntent = Preconditions.checkNotNull(getIntent());
    // On re-creation the saved genre and sort state take priority over the intent, and the current
    // field values serve as defaults if a key is missing.
    if (savedInstanceState != null) {
      genre = Parcels.unwrap(savedInstanceState.getParcelable(STATE_GENRE));
      lastOrderBy = savedInstanceState.getInt(STATE_ORDER_BY, lastOrderBy);
      descending = savedInstanceState.getBoolean(STATE_ORDER_DIRECTION, descending);
    } else {
      genre = Parcels.unwrap(startIntent.getParcelableExtra(ARG_GENRE));
    }
    long id;
    if (genre != null) {
      id = genre.id;
    } else {
      // Order used when no Genre object is at hand: first an id parsed from an ACTION_VIEW URL,
      // then the ARG_GENRE_ID extra. For example, an intent with no action and extra 28 gives id
      // 28, while an intent with neither source gives 0 and the check throws.
      id = Intent.ACTION_VIEW.equals(startIntent.getAction()) && startIntent.getDataString() != null
          ? UtilsKt.getIdFromUrl(startIntent.getDataString())
          : 0;
      if (id == 0) id = startIntent.getLongExtra(ARG_GENRE_ID, 0);
      Preconditions.checkArgument(id > 0,
          "Argument {%s} is either not found or has invalid value.", ARG_GENRE_ID);
      genre = CinephilesDb.INSTANCE.getMovieGenre(id);
    }
    // Whatever its source, the id must match a genre in CinephilesDb. If it does not, the user is
    // sent to the movies home screen and this activity finishes before the backdrop or fragment is
    // set up.
    if (CinephilesDb.INSTANCE.getMovieGenre(id) == null) {
      startActivity(MoviesHomeActivity.getStartIntent(this));
      finish();
      return;
    }
    setGenreBackdrop();

    // The fragment receives only the resolved id and starts with the presenter's default sort,
    // popularity descending, which matches the initial values of lastOrderBy and descending.
    fragment = ActivityUtils.replaceRetainedFragment(getSupportFragmentManager(),
        GenreMoviesFragment.newInstance(id), R.id.content_frame);
    fragment.setHasBottomPadding(true);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.genre_detail, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // Either item may be absent, hence the null checks; the checked item and the direction icon
    // are rebuilt from the fields each time the menu is prepared.
    MenuItem orderByItem = menu.findItem(lastOrderBy);
    if (orderByItem != null) orderByItem.setChecked(true);
    MenuItem sortDirection = menu.findItem(R.id.order_direction_action);
    if (sortDirection != null) {
      sortDirection.setIcon(descending
          ? R.drawable.ic_sort_descending
          : R.drawable.ic_sort_ascending);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case R.id.order_by_popularity_action:
      case R.id.order_by_rating_action:
      case R.id.order_by_name_action:
        // Stored before calling orderBy so that a later direction toggle reapplies this field.
        lastOrderBy = item.getItemId();
        orderBy(item.getItemId());
        item.setChecked(true);
        return true;

      case R.id.order_direction_action:
        // Flipping the direction sends the current field again with the new direction, which
        // reloads from page 1.
        descending = !descending;
        orderBy(lastOrderBy);
        item.setIcon(descending
            ? R.drawable.ic_sort_descending
            : R.drawable.ic_sort_ascending);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(STATE_GENRE, Parcels.wrap(genre));
    outState.putInt(STATE_ORDER_BY, lastOrderBy);
    outState.putBoolean(STATE_ORDER_DIRECTION, descending);
  }

  /**
   * Maps a menu id and the descending flag to a sort string of the form field.direction; for
   * example, rating with descending false gives vote_average.asc. An unknown id sends nothing, and
   * each setSortBy call makes the presenter reload page 1.
   */
  private void orderBy(int id) {
    switch (id) {
      case R.id.order_by_popularity_action:
        if (descending) {
          fragment.getMvpPresenter().setSortBy("popularity.desc");
        } else {
          fragment.getMvpPresenter().setSortBy("popularity.asc");
        }
        break;
      case R.id.order_by_rating_action:
        if (descending) {
          fragment.getMvpPresenter().setSortBy("vote_average.desc");
        } else {
          fragment.getMvpPresenter().setSortBy("vote_average.asc");
        }
        break;
      case R.id.order_by_name_action:
        if (descending) {
          fragment.getMvpPresenter().setSortBy("original_title.desc");
        } else {
          fragment.getMvpPresenter().setSortBy("original_title.asc");
        }
        break;
    }
  }

  @Override protected void onChangeImageQuality() {
    super.onChangeImageQuality();
    setGenreBackdrop();
  }

  /**
   * Does nothing when genre is null. Otherwise it sets the toolbar title and loads the backdrop
   * into backdropImage, and once the image is ready it also sets a blurred copy as the view's
   * background.
   */
  private void setGenreBackdrop() {
    if (genre != null) {
      actionBar.setTitle(genre.name);
      Glide.with(this)
          .load(genre.getBackdropImage())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .listener(new RequestListener<String, GlideDrawable>() {
            @Override public boolean onException(Exception e, String model,
                                                 Target<GlideDrawable> target,
                                                 boolean isFirstResource) {
              // Returning false lets Glide handle the failure as usual.
              return false;
            }

            @Override public boolean onResourceReady(GlideDrawable resource, String model,
                                                     Target<GlideDrawable> target,
                                                     boolean isFromMemoryCache,
                                                     boolean isFirstResource) {
              // The bitmap is extracted and blurred in a posted task, then the drawable is applied
              // through runOnUiThread; if no bitmap can be extracted, the background is left
              // unchanged.
              new Handler().post(() -> {
                Bitmap bitmap = GlideUtils.getBitmap(resource);
                if (bitmap != null) {
                  BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), BitmapUtils.blur(bitmap));
                  runOnUiThread(() -> backdropImage.setBackgroundDrawable(
                      bitmapDrawable));
                }
              });
              // Returning false lets Glide still place the loaded image into backdropImage, so
              // both the sharp image and the blurred background are set.
              return false;
            }
          })
          .into(backdropImage);
    }
  }
}
