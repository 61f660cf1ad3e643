/*
 * Connects a DetailFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, attaches debounced click listeners that forward to
 * fragment methods, and copies colors and a string from resources into the fragment. unbind
 * reverses this: it nulls those fields, detaches the five listeners and then lets the superclass
 * release its own bindings. The binding holds the fragment and the clickable views between the two
 * calls, so unbind may run only once, after the constructor has finished.
 */
package com.ixridor.movievilla.ui.movies.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class DetailFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings
   * were already released.
   */
  private DetailFragment target;

  /**
   * Views with click listeners are also kept here so unbind can detach the listeners, including on
   * views that have no field on the fragment.
   */
  private View imdbReviewContainerView;

  private View rottenReviewContainerView;

  private View recommendedMoviesTextView;

  private View imdbRatingContainerView;

  private View rottenRatingContainerView;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    // The superclass binding runs before any lookup in this class, so the fields it owns are set
    // first.
    super(target, source);

    this.target = target;

    // Reused for each clickable view while that view is found, stored and given its listener.
    View view;
    // Each findRequiredView call fails with an exception when the id is absent from source, and
    // the quoted text names the field in that message; the AsType variants also check that the
    // view is of the given class.
    target.detailContainer = Utils.findRequiredView(source, R.id.detail_container_layout, "field 'detailContainer'");
    target.overviewText = Utils.findRequiredViewAsType(source, R.id.overview_text, "field 'overviewText'", AppCompatTextView.class);
    target.favActionContainer = Utils.findRequiredViewAsType(source, R.id.fav_action_container, "field 'favActionContainer'", ViewGroup.class);
    target.watchlistActionContainer = Utils.findRequiredViewAsType(source, R.id.watchlist_action_container, "field 'watchlistActionContainer'", ViewGroup.class);
    target.favActionImage = Utils.findRequiredViewAsType(source, R.id.fav_action_image, "field 'favActionImage'", AppCompatImageView.class);
    target.watchlistActionImage = Utils.findRequiredViewAsType(source, R.id.watchlist_action_image, "field 'watchlistActionImage'", AppCompatImageView.class);
    target.addToActionContainer = Utils.findRequiredViewAsType(source, R.id.add_to_action_container, "field 'addToActionContainer'", ViewGroup.class);
    target.rateActionContainer = Utils.findRequiredViewAsType(source, R.id.rate_action_container, "field 'rateActionContainer'", ViewGroup.class);
    target.mediaTabLayout = Utils.findRequiredViewAsType(source, R.id.media_tab, "field 'mediaTabLayout'", TabLayout.class);
    target.mediaViewPager = Utils.findRequiredViewAsType(source, R.id.media_view_pager, "field 'mediaViewPager'", ViewPager.class);
    target.genresLayout = Utils.findRequiredViewAsType(source, R.id.genres_layout, "field 'genresLayout'", LinearLayout.class);
    target.imdbRatingText = Utils.findRequiredViewAsType(source, R.id.imdb_rating_text, "field 'imdbRatingText'", AppCompatTextView.class);
    target.rottenImage = Utils.findRequiredViewAsType(source, R.id.rotten_image, "field 'rottenImage'", AppCompatImageView.class);
    target.rtRatingText = Utils.findRequiredViewAsType(source, R.id.rotten_rating_text, "field 'rtRatingText'", AppCompatTextView.class);
    target.metacriticImageText = Utils.findRequiredViewAsType(source, R.id.metacritic_image_text, "field 'metacriticImageText'", AppCompatTextView.class);
    target.metacriticRatingText = Utils.findRequiredViewAsType(source, R.id.metacritic_rating_text, "field 'metacriticRatingText'", AppCompatTextView.class);
    target.ratingText = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'ratingText'", AppCompatTextView.class);
    target.voteCountText = Utils.findRequiredViewAsType(source, R.id.vote_count_text, "field 'voteCountText'", AppCompatTextView.class);
    target.userRatingText = Utils.findRequiredViewAsType(source, R.id.user_rating_text, "field 'userRatingText'", AppCompatTextView.class);
    target.userRatingImage = Utils.findRequiredViewAsType(source, R.id.user_rating_image, "field 'userRatingImage'", AppCompatImageView.class);
    target.castRecyclerView = Utils.findRequiredViewAsType(source, R.id.cast_recycler_view, "field 'castRecyclerView'", RecyclerView.class);
    target.crewRecyclerView = Utils.findRequiredViewAsType(source, R.id.crew_recycler_view, "field 'crewRecyclerView'", RecyclerView.class);
    target.alsoLikeLayout = Utils.findRequiredView(source, R.id.also_like_layout, "field 'alsoLikeLayout'");
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.related_recycler_view, "field 'relatedRecyclerView'", RecyclerView.class);
    target.noCrewItemText = Utils.findRequiredViewAsType(source, R.id.no_crew_item_text, "field 'noCrewItemText'", AppCompatTextView.class);
    target.noCastItemText = Utils.findRequiredViewAsType(source, R.id.no_cast_item_text, "field 'noCastItemText'", AppCompatTextView.class);
    target.adContainerFrame = Utils.findRequiredViewAsType(source, R.id.ad_container_view, "field 'adContainerFrame'", FrameLayout.class);
    target.reviewContainer = Utils.findRequiredView(source, R.id.review_container, "field 'reviewContainer'");
    // One lookup serves both the field and the click method, so the description names both; the
    // view is then stored on the fragment, kept locally for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.imdb_review_container, "field 'imdbReviewContainer' and method 'openImdbReviews'");
    target.imdbReviewContainer = view;
    imdbReviewContainerView = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps lead
    // to a single openImdbReviews call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImdbReviews();
      }
    });
    // Same pattern as the IMDb review container: one view becomes a fragment field, a local
    // reference and a click target.
    view = Utils.findRequiredView(source, R.id.rotten_review_container, "field 'rottenReviewContainer' and method 'openRottenReviews'");
    target.rottenReviewContainer = view;
    rottenReviewContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRottenReviews();
      }
    });
    target.collectionContainer = Utils.findRequiredView(source, R.id.collection_container, "field 'collectionContainer'");
    target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", AppCompatImageView.class);
    // This view has no fragment field; only the local reference used by unbind and the listener
    // are set.
    view = Utils.findRequiredView(source, R.id.recommended_movies_text, "method 'onRecommendedMoviesClick'");
    recommendedMoviesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendedMoviesClick();
      }
    });
    // Like the recommended text, this container is only a click target, forwarding to openImdb.
    view = Utils.findRequiredView(source, R.id.imdb_rating_container, "method 'openImdb'");
    imdbRatingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImdb();
      }
    });
    view = Utils.findRequiredView(source, R.id.rotten_rating_container, "method 'openRottenTomatoes'");
    rottenRatingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRottenTomatoes();
      }
    });

    // Colors and strings are resolved through the source view's context, so they match that
    // context's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Stored as resolved color ints, not resource ids, so the fragment can apply them directly.
    target.accent = ContextCompat.getColor(context, R.color.accent);
    target.watchlistAccent = ContextCompat.getColor(context, R.color.watchlist);
    target.favoriteAccent = ContextCompat.getColor(context, R.color.favorite);
    target.primaryColor = ContextCompat.getColor(context, R.color.primary);
    // Read once at bind time and kept as a plain string on the fragment.
    target.ratedString = res.getString(R.string.rated);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second call fails with the exception
    // below instead of clearing everything again.
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the views so they are not held
    // after unbinding.
    target.detailContainer = null;
    target.overviewText = null;
    target.favActionContainer = null;
    target.watchlistActionContainer = null;
    target.favActionImage = null;
    target.watchlistActionImage = null;
    target.addToActionContainer = null;
    target.rateActionContainer = null;
    target.mediaTabLayout = null;
    target.mediaViewPager = null;
    target.genresLayout = null;
    target.imdbRatingText = null;
    target.rottenImage = null;
    target.rtRatingText = null;
    target.metacriticImageText = null;
    target.metacriticRatingText = null;
    target.ratingText = null;
    target.voteCountText = null;
    target.userRatingText = null;
    target.userRatingImage = null;
    target.castRecyclerView = null;
    target.crewRecyclerView = null;
    target.alsoLikeLayout = null;
    target.relatedRecyclerView = null;
    target.noCrewItemText = null;
    target.noCastItemText = null;
    target.adContainerFrame = null;
    target.reviewContainer = null;
    target.imdbReviewContainer = null;
    target.rottenReviewContainer = null;
    target.collectionContainer = null;
    target.collectionImage = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture the fragment.
    imdbReviewContainerView.setOnClickListener(null);
    imdbReviewContainerView = null;
    rottenReviewContainerView.setOnClickListener(null);
    rottenReviewContainerView = null;
    recommendedMoviesTextView.setOnClickListener(null);
    recommendedMoviesTextView = null;
    imdbRatingContainerView.setOnClickListener(null);
    imdbRatingContainerView = null;
    rottenRatingContainerView.setOnClickListener(null);
    rottenRatingContainerView = null;

    // The superclass releases its own bindings last, after this class's fields and listeners are
    // cleared.
    super.unbind();
  }
}
