/*
 * Shows one movie's detail screen: user, TMDb-style and OMDb ratings, genres, cast, crew, related
 * movies, its collection, media tabs and review links. onCreate unwraps the Movie argument and,
 * when the presenter reports isInit, requests the full movie and the OMDb data, or only flags a
 * lazy OMDb load when there is no IMDb id. Once views are bound, setupUi wires listeners and bus
 * streams and renders whatever movie and omdbMovie hold; later presenter callbacks re-render
 * through the same showMovieDetail and showOmdbDetail. Favorite, watchlist and rating changes
 * arrive on LazyRequest bus streams keyed by movie id, which drive the busy pulse and tint of the
 * action icons.
 */
package com.ixridor.movievilla.ui.movies.detail;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixridor.core.Preconditions;
import com.ixridor.core.component.TabPageAdapter;
import com.ixridor.core.util.BitmapUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.model.Genre;
import com.ixridor.movievilla.data.model.IMoviePeople;
import com.ixridor.movievilla.data.model.IPeople;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.OmdbMovie;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.common.MoviesActivity;
import com.ixridor.movievilla.ui.lists.add.AddToBottomSheet;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesFragment;
import com.ixridor.movievilla.ui.movies.detail.people.CastAdapter;
import com.ixridor.movievilla.ui.movies.detail.people.CrewAdapter;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedMiniAdapter;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosFragment;
import com.ixridor.movievilla.ui.movies.home.genre.detail.GenreDetailActivity;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.movievilla.util.glide.GlideUtils;
import com.ixridor.mvp.presenter.PresenterState;
import com.ixridor.rx.RxSchedulers;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Serves as its own presenter view, as the single click listener for the four action containers,
 * and as the receiver of item counts from the videos and images child pages.
 */
public class DetailFragment extends BaseMvpFragment<DetailPresenter, DetailMvpView> implements DetailMvpView,
		View.OnClickListener, MovieImagesFragment.DataLoaded, MovieVideosFragment.DataLoaded {
	/**
	 * Bundle key under which newInstance stores the Parcels-wrapped Movie and onCreate reads it
	 * back.
	 */
	private static final String ARG_MOVIE = "movie";

	/**
	 * Crew job ranking, most important first; a job's index is its rank, and any job not listed
	 * ranks after all of them.
	 */
	private static final List<String> jobOrder = Arrays.asList("director", "writer", "screenplay", "producer");

	@BindView(R.id.detail_container_layout) View detailContainer;
	@BindView(R.id.overview_text) AppCompatTextView overviewText;
	@BindView(R.id.ad_container_view) FrameLayout adContainerFrame;

	// Fav, watchlist and rate views
	@BindView(R.id.fav_action_container) ViewGroup favActionContainer;
	@BindView(R.id.fav_action_image) AppCompatImageView favActionImage;
	@BindView(R.id.watchlist_action_container) ViewGroup watchlistActionContainer;
	@BindView(R.id.watchlist_action_image) AppCompatImageView watchlistActionImage;
	@BindView(R.id.add_to_action_container) ViewGroup addToActionContainer;
	@BindView(R.id.rate_action_container) ViewGroup rateActionContainer;

	@BindColor(R.color.favorite) int favoriteAccent;
	@BindColor(R.color.watchlist) int watchlistAccent;
	@BindColor(R.color.accent) int accent;
	@BindColor(R.color.primary) int primaryColor;
	/**
	 * Running busy animators keyed by action container view id, so a later non-busy call or
	 * onDestroyView can cancel them.
	 */
	private LongSparseArray<ValueAnimator> menuItemAnim = new LongSparseArray<>();

	// Ratings
	@BindView(R.id.rating_text) AppCompatTextView ratingText;
	@BindView(R.id.vote_count_text) AppCompatTextView voteCountText;
	@BindView(R.id.user_rating_image) AppCompatImageView userRatingImage;
	@BindView(R.id.user_rating_text) AppCompatTextView userRatingText;
	@BindString(R.string.rated) String ratedString;

	// IMDB rating views
	@BindView(R.id.imdb_rating_text) AppCompatTextView imdbRatingText;
	@BindView(R.id.metacritic_image_text) AppCompatTextView metacriticImageText;
	@BindView(R.id.metacritic_rating_text) AppCompatTextView metacriticRatingText;
	@BindView(R.id.rotten_image) AppCompatImageView rottenImage;
	@BindView(R.id.rotten_rating_text) AppCompatTextView rtRatingText;
	@BindView(R.id.review_container) View reviewContainer;
	@BindView(R.id.imdb_review_container) View imdbReviewContainer;
	@BindView(R.id.rotten_review_container) View rottenReviewContainer;

	// Collection
	@BindView(R.id.collection_container) View collectionContainer;
	@BindView(R.id.collection_image) AppCompatImageView collectionImage;

	// Genres
	@BindView(R.id.genres_layout) LinearLayout genresLayout;

	// Media (images and videos)
	@BindView(R.id.media_tab) TabLayout mediaTabLayout;
	@BindView(R.id.media_view_pager) ViewPager mediaViewPager;
	private TabPageAdapter tabPageAdapter;

	// Cast
	@BindView(R.id.cast_recycler_view) RecyclerView castRecyclerView;
	@Inject CastAdapter castAdapter;
	@BindView(R.id.no_cast_item_text) AppCompatTextView noCastItemText;
	// Orders crew by the most important of their jobs in jobOrder
	private Comparator<IMoviePeople> crewComparator = (people, crew1) -> {
		if (people != null && crew1 != null) {
			// Both start at rank 4, one past the list, so a person with no listed job sorts after
			// everyone with one. For "Producer / Director" the split gives "producer " and "
			// director", which trim to ranks 3 and 0, so the person ranks 0 and sorts before a
			// "Writer" at rank 1.
			int p1Order = jobOrder.size();
			int p2Order = jobOrder.size();
			// The split on "/" undoes the " / " join that showMovieDetail uses to merge one
			// person's jobs, so each job is ranked on its own; trim removes the spaces around it.
			for (String p1JobRole : people.getRole().toLowerCase().split("/"))
				if (jobOrder.contains(p1JobRole.trim()))
					for (int i = 0; i < jobOrder.size(); i++)
						if (jobOrder.get(i).equalsIgnoreCase(p1JobRole.trim()) && i < p1Order)
							p1Order = i;

			for (String p2JobRole : crew1.getRole().toLowerCase().split("/"))
				if (jobOrder.contains(p2JobRole.trim()))
					for (int i = 0; i < jobOrder.size(); i++)
						if (jobOrder.get(i).equalsIgnoreCase(p2JobRole.trim()) && i < p2Order)
							p2Order = i;

			// Both branches give the same ordering; Integer.compare is only available from API 19,
			// so older devices compare boxed values.
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
					Integer.compare(p1Order, p2Order) : Integer.valueOf(p1Order).compareTo(
					Integer.valueOf(p2Order));
		}
		return -1;
	};

	// Crew
	@BindView(R.id.crew_recycler_view) RecyclerView crewRecyclerView;
	@Inject CrewAdapter crewAdapter;
	@BindView(R.id.no_crew_item_text) AppCompatTextView noCrewItemText;

	// Also Like
	@Inject RelatedMiniAdapter relatedAdapter;
	@BindView(R.id.related_recycler_view) RecyclerView relatedRecyclerView;
	@BindView(R.id.also_like_layout) View alsoLikeLayout;

	/**
	 * Read for login state before any rate, add-to, favorite or watchlist action.
	 */
	private CinephilesPrefs cinephilesPrefs;

	// Data
	@Inject DetailPresenter presenter;
	/**
	 * Host activity when it is a DetailActivity; otherwise it stays null and showMovieDetail skips
	 * notifying the host.
	 */
	private DetailActivity detailActivity;
	/**
	 * Starts as the argument movie and is replaced by the full movie in showMovieDetail; click
	 * handlers and bus streams read its id and flags.
	 */
	private Movie movie;
	/**
	 * Null until showOmdbDetail receives data; the Rotten Tomatoes click handlers check it before
	 * use.
	 */
	private OmdbMovie omdbMovie;

	/**
	 * onCreate throws when the arguments or the wrapped movie are missing, so this is the only way
	 * to build a usable instance.
	 */
	public static DetailFragment newInstance(Movie movie) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_MOVIE, Parcels.wrap(movie));

		DetailFragment fragment = new DetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public DetailPresenter getMvpPresenter() {
		return presenter;
	}

	@Override
	public DetailMvpView getMvpView() {
		return this;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			detailActivity = (DetailActivity) getActivity();
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come first, because presenter and the three adapters are injected fields
		// used right after.
		fragmentComponent().inject(this);
		getMvpPresenter().create(savedInstanceState);
		// Registers this fragment so presenter state changes reach onPresenterStateChange.
		getMvpPresenter().setOnPresenterStateChangeListener(this);
		cinephilesPrefs = CinephilesPrefs.get();

		// Preconditions throws with this message when the fragment has no arguments.
		movie = Parcels.unwrap(Preconditions.checkNotNull(getArguments(), "Arguments could not be null. " + "Use newInstance method instead to " + "initialize fragment.").getParcelable(ARG_MOVIE));
		Preconditions.checkArgument(movie != null, "Argument {%s} is either not found or has" + " invalid value." + "Use newInstance method instead to initialize fragment.", ARG_MOVIE);

		// Requests are started only when isInit holds; without an IMDb id there is nothing for
		// OMDb to look up, so the presenter is just flagged to load it lazily.
		if (getMvpPresenter().isInit()) {
			if (StringUtils.isBlank(movie.imdbId)) {
				getMvpPresenter().setLazyOmdb(true);
			} else {
				getMvpPresenter().getOmdbMovie(movie.imdbId);
			}

			getMvpPresenter().getMovie(movie.id);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.detail_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setupUi touches bound views, so binding must happen first.
		ButterKnife.bind(this, view);
		setupUi();
	}

	@Override
	public void onDestroyView() {
		// Busy animators repeat without end, so they end with the views they tint.
		for (int i = 0; i < menuItemAnim.size(); i++) {
			menuItemAnim.valueAt(i).cancel();
		}
		super.onDestroyView();
	}

	@Override
	public void showMovieDetail(@NonNull Movie movie) {
		// Stored so later clicks, bus events and showUserRating work on the newest movie object.
		this.movie = movie;

		if (detailActivity != null)
			detailActivity.onReceiveMovieDetail(movie);

		// Get User rating
		int userRating = CinephilesDb.INSTANCE.getMovieRating(movie.id);
		// The rating stored in the local database overrides whatever rating the movie carried.
		showUserRating(userRating);

		// An empty genre list hides the whole row instead of leaving an empty layout.
		if (movie.genres.size() > 0) {
			// Show genres
			setGenres(movie.genres);
			genresLayout.setVisibility(View.VISIBLE);
		} else {
			genresLayout.setVisibility(View.GONE);
		}

		// Set rating
		if (movie.voteCount > 0) {
			// With votes but no positive average both texts show a dash.
			if (movie.voteAverage > 0) {
				// A perfect 10.0 prints as "10" rather than "10.0"; any other average keeps one
				// decimal, so 7.46 prints as "7.5".
				if (movie.voteAverage == 10.0)
					ratingText.setText(String.format(Locale.US, "%.0f", movie.voteAverage));
				else
					ratingText.setText(String.format(Locale.US, "%.1f", movie.voteAverage));

				voteCountText.setText(String.format(Locale.US, "%d votes", movie.voteCount));
				voteCountText.setSelected(true);
			} else {
				ratingText.setText(R.string.dash);
				voteCountText.setText(R.string.dash);
			}
		} else {
			ratingText.setText("--");
			voteCountText.setText("--");
		}

		overviewText.setText(movie.overview);

		// Show casts
		addDisposable(Observable.fromIterable(movie.credits.cast)
				.subscribeOn(RxSchedulers.background())
				.map(cast -> (IMoviePeople) cast)
				.toList()
				.observeOn(RxSchedulers.mainThread())
				.subscribe(peoples -> {
					// Each cast entry is cast to IMoviePeople so both people adapters take the
					// same list type. The item-count check must follow setPeoples so the empty
					// text reflects the new list.
					castAdapter.setPeoples(peoples);
					verifyCastItemCount();
				}, Throwable::printStackTrace));

		// Show crew
		addDisposable(Observable.fromIterable(movie.credits.crew)
				.subscribeOn(RxSchedulers.background())
				.map(crew -> crew)
				.groupBy(IPeople::getId)
				.flatMap(works -> works.toList().map(list -> {
					// Crew entries were grouped by person id, so a person listed as "Director" and
					// again as "Writer" becomes one entry, a clone of the first, whose role reads
					// "Director / Writer". The sort that follows ranks these merged roles through
					// crewComparator.
					IMoviePeople _works = (IMoviePeople) list.get(0).clone();
					List<String> jobs = new ArrayList<>();
					for (IMoviePeople crew : list) {
						jobs.add(crew.getRole());
					}
					_works.setRole(TextUtils.join(" / ", jobs));
					return _works;
				}).toObservable())
				.sorted(crewComparator)
				.toList()
				.observeOn(RxSchedulers.mainThread())
				.subscribe(peoples -> {
					// Same order as for cast: fill the adapter, then update the empty-state views.
					crewAdapter.setPeoples(peoples);
					verifyCrewItemCount();
				}, Throwable::printStackTrace));

		// Show related movies
		relatedAdapter.setMovies(movie.similar.results, movie.id);
		// Hides the whole "also like" section when there are no similar movies.
		verifyRelatedItemCount();

		// Show IMDB reviews if the movie has an IMDB id
		if (!StringUtils.isBlank(movie.imdbId)) {
			// reviewContainer starts hidden in setupUi and is shown by whichever review source
			// exists; neither branch here hides it again.
			reviewContainer.setVisibility(View.VISIBLE);
			imdbReviewContainer.setVisibility(View.VISIBLE);
		} else {
			imdbReviewContainer.setVisibility(View.GONE);
		}

		// Show if it is collection
		if (movie.movieCollection != null) {
			// Image fallback order: collection backdrop, collection poster, movie backdrop, and
			// finally the movie poster.
			collectionContainer.setVisibility(View.VISIBLE);
			// Set background
			String collectionUrl = !StringUtils.isBlank(movie.movieCollection.getBackdropImage()) ?
					movie.movieCollection.getBackdropImage() :
					!StringUtils.isBlank(movie.movieCollection.getPosterImage()) ?
							movie.movieCollection.getPosterImage() :
							!StringUtils.isBlank(movie.getBackdropImage()) ?
									movie.getBackdropImage() :
									movie.getPosterImage();

			// The listener only adds a blurred background; both callbacks return false, so Glide
			// still handles errors and the sharp image itself.
			Glide.with(getContext()).load(collectionUrl).listener(new RequestListener<String, GlideDrawable>() {
				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target,
				                           boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable resource, String model,
				                               Target<GlideDrawable> target, boolean isFromMemoryCache,
				                               boolean isFirstResource) {
					// The blur runs after the callback returns. Returning false lets Glide still
					// place the sharp image in collectionImage, while the blurred copy becomes its
					// background. A fragment that has left its activity by then skips it.
					new Handler().post(() -> {
						// A drawable that yields no bitmap gets no blurred background.
						Bitmap bitmap = GlideUtils.getBitmap(resource);
						// isAdded guards getResources and getActivity, which need the fragment to
						// still be attached.
						if (bitmap != null && isAdded()) {
							BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapUtils.blur(bitmap));
							getActivity().runOnUiThread(() -> collectionImage.setBackgroundDrawable(drawable));
						}
					});
					return false;
				}
			}).into(collectionImage);

			// The listener reads movie when clicked, so it uses the collection of whatever movie
			// is current then; ids of zero or less open nothing.
			collectionContainer.setOnClickListener(v -> {
				if (movie.movieCollection != null && movie.movieCollection.id > 0)
					startActivity(MoviesActivity.getMovieCollectionIntent(getContext(), movie.movieCollection.id));
			});
		} else {
			collectionContainer.setVisibility(View.GONE);
			// Clearing the listener keeps an earlier collection's click from firing for a movie
			// without one.
			collectionContainer.setOnClickListener(null);
		}
	}

	@Override
	public void showOmdbDetail(OmdbMovie omdbMovie) {
		// setupUi calls this with null before OMDb data arrives; null only hides the Rotten
		// Tomatoes review link.
		this.omdbMovie = omdbMovie;

		if (omdbMovie != null) {
			imdbRatingText.setText(omdbMovie.imdbRating != null ?
					String.format(Locale.US, "%.1f", omdbMovie.imdbRating) : "--");
			if (omdbMovie.rtRating != null) {
				// Scores of 60 and above show the fresh icon; 59 and below show rotten.
				rottenImage.setImageResource(omdbMovie.rtRating > 59 ? R.drawable.fresh : R.drawable.rotten);
				// A score of 87.0 prints as "87%".
				rtRatingText.setText(String.format(Locale.US, "%.0f%%", omdbMovie.rtRating));
			} else {
				rottenImage.setBackgroundResource(R.drawable.fresh);
				rtRatingText.setText("--");
			}

			if (omdbMovie.metacriticRating != null) {
				metacriticImageText.setText(String.format(Locale.US, "%.0f", omdbMovie.metacriticRating));
				// Bands: 61 and above is high, 40 to 60 is mid, below 40 is low, so a score of 55
				// gets the mid color.
				metacriticImageText.setBackgroundResource(omdbMovie.metacriticRating >= 61 ?
						R.color.meta_score_high :
						omdbMovie.metacriticRating >= 40 ?
								R.color.meta_score_mid :
								R.color.meta_score_low);
				metacriticRatingText.setText(String.format(Locale.US, "%.0f%%", omdbMovie.metacriticRating));
			} else {
				metacriticImageText.setText("");
				metacriticImageText.setBackgroundResource(R.color.meta_score_high);
				metacriticRatingText.setText("--");
			}

			// OMDb's "N/A" is treated the same as a missing URL.
			if (!StringUtils.isBlank(omdbMovie.tomatoURL) && !omdbMovie.tomatoURL.equalsIgnoreCase("N/A")) {
				reviewContainer.setVisibility(View.VISIBLE);
				rottenReviewContainer.setVisibility(View.VISIBLE);
			} else {
				rottenReviewContainer.setVisibility(View.GONE);
			}
		} else {
			rottenReviewContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPresenterStateChange(int state) {
		// IDLE shows the detail container, and BUSY and ERROR hide it. Any other state leaves
		// its visibility unchanged before the base class handles the state.
		// The first state is raised by getMovie in onCreate, before the views are bound.
		if (detailContainer != null) switch (state) {
			case PresenterState.IDLE:
				detailContainer.setVisibility(View.VISIBLE);
				break;
			case PresenterState.BUSY:
			case PresenterState.ERROR:
				detailContainer.setVisibility(View.GONE);
				break;
		}

		super.onPresenterStateChange(state);
	}

	@Override
	protected void onChangeImageQuality() {
		// Redraws every row of the three lists; the null checks allow a call before injection in
		// onCreate.
		if (castAdapter != null) castAdapter.notifyDataSetChanged();
		if (crewAdapter != null) crewAdapter.notifyDataSetChanged();
		if (relatedAdapter != null) relatedAdapter.notifyDataSetChanged();
	}

	/**
	 * Show given user rating
	 *
	 * @param rating user rating
	 */
	private void showUserRating(int rating) {
		// Writing into movie.rating keeps the movie in step with the latest rating from the
		// database or the rating bus. Zero or less means unrated; a rating of 8 shows ratedString
		// followed by "(8)" with an accent-tinted icon.
		movie.rating = (double) rating;
		if (movie.rating > 0) {
			userRatingImage.setColorFilter(accent, PorterDuff.Mode.SRC_ATOP);
			userRatingText.setText(String.format(Locale.US, "%s (%.0f)", ratedString, movie.rating));
		} else {
			userRatingImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			userRatingText.setText(R.string.rate);
		}
	}

	/**
	 * Setup views and listeners
	 */
	private void setupUi() {
		// retryLayout comes from the base class; its content is centered with 16dp of top padding.
		if (retryLayout != null && retryLayout instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) retryLayout;
			linearLayout.setGravity(Gravity.CENTER);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				ViewUtils.setPaddingTop(linearLayout, ViewUtils.dpToPx(16));
			else
				linearLayout.setPadding(linearLayout.getPaddingLeft(), ViewUtils.dpToPx(16),
						linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
		}

		// Initial tint comes from the movie's own flags; the bus streams below keep it current
		// afterwards.
		setActionItemTint(favActionContainer, movie.isFavorite);
		setActionItemTint(watchlistActionContainer, movie.isWatchlist);

		favActionContainer.setOnClickListener(this);
		watchlistActionContainer.setOnClickListener(this);
		addToActionContainer.setOnClickListener(this);
		rateActionContainer.setOnClickListener(this);

		// Page order matters: index 0 is videos and index 1 is images, the indexes that
		// onVideosLoaded, onImagesLoaded and openGallery rely on. Titles start from counts kept on
		// the presenter, so a rebuilt view shows the last known counts.
		tabPageAdapter = new TabPageAdapter(getChildFragmentManager());
		tabPageAdapter.add(getString(R.string.tab_videos, getMvpPresenter().videoCount),
				MovieVideosFragment.newInstance(movie.id));
		tabPageAdapter.add(getString(R.string.tab_images, getMvpPresenter().imageCount),
				MovieImagesFragment.newInstance(movie.id, movie.title));

		mediaViewPager.setAdapter(tabPageAdapter);
		mediaTabLayout.setupWithViewPager(mediaViewPager);

		castRecyclerView.setHasFixedSize(true);
		castRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		castRecyclerView.setAdapter(castAdapter);

		crewRecyclerView.setHasFixedSize(true);
		crewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		crewRecyclerView.setAdapter(crewAdapter);

		relatedRecyclerView.addItemDecoration(new SpacingItemDecoration());
		relatedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		relatedRecyclerView.setAdapter(relatedAdapter);

		// Stays hidden until showMovieDetail or showOmdbDetail finds an IMDb id or a Rotten
		// Tomatoes URL.
		reviewContainer.setVisibility(View.GONE);

		// A null favorite state means a request is pending and starts the pulse; a value ends it,
		// is stored on movie and sets the tint. Events for another movie id are ignored.
		addDisposable(LazyRequest.get()
				.bus()
				.getFavoriteBus(movie.id)
				.subscribeOn(RxSchedulers.background())
				.observeOn(RxSchedulers.mainThread())
				.subscribe(favState -> {
					Timber.d("onFavoriteStateChange State received { MovieId = %s , State = %s }",
							favState.getMovieId(), favState.isFavorite());
					if (movie.id == favState.getMovieId()) {
						if (favState.isFavorite() == null) {
							setActionItemBusy(favActionContainer, true);
						} else {
							movie.isFavorite = favState.isFavorite();
							setActionItemBusy(favActionContainer, false);
							setActionItemTint(favActionContainer, movie.isFavorite);
						}
					}
				}));

		// Follows the same protocol as the favorite stream, for the watchlist item.
		addDisposable(LazyRequest.get()
				.bus()
				.getWatchlistBus(movie.id)
				.subscribeOn(RxSchedulers.background())
				.observeOn(RxSchedulers.mainThread())
				.subscribe(watchlistState -> {
					Timber.d("onWatchlistChange State received { MovieId = %s , State = %s }",
							watchlistState.getMovieId(), watchlistState.isWatchlist());

					if (movie.id == watchlistState.getMovieId()) {
						if (watchlistState.isWatchlist() == null) {
							setActionItemBusy(watchlistActionContainer, true);
						} else {
							movie.isWatchlist = watchlistState.isWatchlist();
							setActionItemBusy(watchlistActionContainer, false);
							setActionItemTint(watchlistActionContainer, movie.isWatchlist);
						}
					}
				}));

		// Rating changes for this movie update movie.rating and the rating views through
		// showUserRating.
		addDisposable(LazyRequest.get()
				.bus()
				.getRatingBus(movie.id)
				.subscribeOn(RxSchedulers.background())
				.observeOn(RxSchedulers.mainThread())
				.subscribe(ratingChange -> {
					Timber.d("onRatingChange Rating received { MovieId = %s , Rating = %s }",
							ratingChange.getMovieId(), ratingChange.getRating());
					if (movie.id == ratingChange.getMovieId()) {
						showUserRating(ratingChange.getRating());
					}
				}));

		// Renders the current fields: on a first pass the movie is the argument and omdbMovie is
		// still null.
		showMovieDetail(movie);
		showOmdbDetail(omdbMovie);
	}

	/**
	 * Rebuilt on each render; removeAllViews keeps chips from piling up when showMovieDetail runs
	 * again.
	 */
	private void setGenres(List<Genre> genres) {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		genresLayout.removeAllViews();
		for (Genre genre : genres) {
			AppCompatTextView textView = (AppCompatTextView) inflater.inflate(
					R.layout.movie_genre_item,
					genresLayout, false);
			textView.setText(genre.name);
			textView.setOnClickListener(v ->
					getContext().startActivity(GenreDetailActivity.getStartIntent(getContext(), genre)));
			genresLayout.addView(textView);
		}
	}

	/**
	 * While busy, the item is disabled and its icon pulses between white and the item's accent
	 * without end. The animator is stored under the view id so a later non-busy call, or
	 * onDestroyView, can find it.
	 */
	private void setActionItemBusy(ViewGroup actionItem, boolean busy) {
		// Only the favorite and watchlist containers have icons, so for other items this only
		// toggles enabled.
		Timber.d("setActionItemBusy(%s, %s)", actionItem.getId(), busy);
		if (busy) {
			// A second busy state replaces the animator, so the running one is cancelled first.
			if (menuItemAnim.get(actionItem.getId()) != null) {
				menuItemAnim.get(actionItem.getId()).cancel();
			}
			actionItem.setEnabled(false);
			ValueAnimator colorAnimation = new ValueAnimator();
			// Each cycle runs from white to the item's accent and restarts, at the default
			// duration, until cancelled.
			colorAnimation.setIntValues(Color.WHITE, getAccent(actionItem));
			colorAnimation.setEvaluator(new ArgbEvaluator());
			colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
			colorAnimation.addUpdateListener(animator -> {
				Drawable drawable = getContainerImageDrawable(actionItem);
				if (drawable != null) {
					// The drawable is fetched on every frame, and a null one skips the frame.
					drawable.setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.SRC_ATOP);
				}
			});
			menuItemAnim.put(actionItem.getId(), colorAnimation);
			colorAnimation.start();
		} else {
			Timber.d("cancel animation");
			if (menuItemAnim.get(actionItem.getId()) != null) {
				menuItemAnim.get(actionItem.getId()).cancel();
				Timber.d("cancel animation - success");
			}
			// Ending busy restores only the enabled state; callers set the final tint afterwards
			// with setActionItemTint.
			actionItem.setEnabled(true);
		}
	}

	/**
	 * A true tint uses the item's accent, false turns the icon white.
	 */
	private void setActionItemTint(ViewGroup actionItem, boolean tint) {
		Drawable drawable = getContainerImageDrawable(actionItem);
		if (drawable != null) {
			drawable.setColorFilter(tint ? getAccent(actionItem) : Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}
	}

	/**
	 * Favorite and watchlist have their own colors; any other item gets the app accent.
	 */
	public int getAccent(ViewGroup actionItem) {
		switch (actionItem.getId()) {
			case R.id.fav_action_container:
				return favoriteAccent;
			case R.id.watchlist_action_container:
				return watchlistAccent;
		}

		return accent;
	}

	@Nullable
	public Drawable getContainerImageDrawable(ViewGroup actionItem) {
		switch (actionItem.getId()) {
			case R.id.fav_action_container:
				return favActionImage.getDrawable();
			case R.id.watchlist_action_container:
				return watchlistActionImage.getDrawable();
		}

		return null;
	}

	@Override
	public void onClick(View v) {
		// Every action needs a logged-in user; without one the login flow starts instead.
		switch (v.getId()) {
			case R.id.rate_action_container:
				if (cinephilesPrefs.isLoggedIn()) {
					RatingDialog ratingDialog = RatingDialog.newInstance(
							movie.id,
							movie.title, "movie_detail");
					ratingDialog.show(getFragmentManager(), ratingDialog.getTag());
				} else {
					cinephilesPrefs.login(getContext());
				}
				break;

			case R.id.add_to_action_container:
				if (cinephilesPrefs.isLoggedIn()) {
					AddToBottomSheet addToBottomSheet = AddToBottomSheet.newInstance(movie.id);
					addToBottomSheet.show(getFragmentManager(), addToBottomSheet.getTag());
				} else {
					cinephilesPrefs.login(getContext());
				}
				break;

			case R.id.fav_action_container:
				if (cinephilesPrefs.isLoggedIn()) {
					// Sends the wanted state and the current one; the result comes back on the
					// favorite bus, which updates movie.isFavorite and the icon, so nothing
					// changes here directly.
					LazyRequest.get().addToFavorite(
							movie.id,
							!movie.isFavorite,
							movie.isFavorite);
				} else {
					cinephilesPrefs.login(getContext());
				}
				break;

			case R.id.watchlist_action_container:
				if (cinephilesPrefs.isLoggedIn()) {
					// Same as favorite: the outcome arrives on the watchlist bus.
					LazyRequest.get().addToWatchlist(
							movie.id,
							!movie.isWatchlist,
							movie.isWatchlist);
				} else {
					cinephilesPrefs.login(getContext());
				}
				break;
		}
	}

	@OnClick(R.id.recommended_movies_text)
	void onRecommendedMoviesClick() {
		// Opens the recommendations list for the current movie id.
		getContext().startActivity(MoviesActivity.getRecommendedMoviesIntent(getContext(), movie.id));
	}

	public void verifyRelatedItemCount() {
		// Hides both the title layout and the list when there are no related movies.
		boolean hasItems = relatedAdapter.getItemCount() > 0;
		alsoLikeLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
		relatedRecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
	}

	public void verifyCastItemCount() {
		// While the presenter lacks full movie data, visibility is left unchanged, so the "no
		// cast" text cannot appear from a partial credit list.
		if (presenter.hasFullMovieData) {
			boolean hasItems = castAdapter.getItemCount() > 0;
			noCastItemText.setVisibility(hasItems ? View.GONE : View.VISIBLE);
			castRecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
		}
	}

	public void verifyCrewItemCount() {
		// Same gate as for cast, applied to the crew list.
		if (presenter.hasFullMovieData) {
			boolean hasItems = crewAdapter.getItemCount() > 0;
			noCrewItemText.setVisibility(hasItems ? View.GONE : View.VISIBLE);
			crewRecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
		}
	}

	// Fragment callback
	@Override
	public void onImagesLoaded(int imageCount) {
		// The count is kept on the presenter so setupUi can rebuild the tab title; page 1 is the
		// images tab.
		getMvpPresenter().imageCount = imageCount;
		tabPageAdapter.setPageTitle(1, getString(R.string.tab_images, imageCount));
	}

	@Override
	public void onVideosLoaded(int videoCount) {
		// Page 0 is the videos tab; the stored count feeds setupUi the same way.
		getMvpPresenter().videoCount = videoCount;
		tabPageAdapter.setPageTitle(0, getString(R.string.tab_videos, videoCount));
	}

	// Open gallery
	public void openGallery() {
		// Page 1 is the images fragment added in setupUi; instanceof guards the cast, and the
		// gallery opens at its first image.
		if (tabPageAdapter.getItem(1) instanceof MovieImagesFragment)
			((MovieImagesFragment) tabPageAdapter.getItem(1)).openGallery(0);
	}

	@OnClick(R.id.imdb_rating_container)
	void openImdb() {
		// Without an IMDb id there is no page to open.
		if (!StringUtils.isBlank(movie.imdbId))
			AppUtils.openInCustomTab(getContext(), Uri.parse("http://m.imdb.com/title/" + movie.imdbId));
	}

	@OnClick(R.id.rotten_rating_container)
	void openRottenTomatoes() {
		// Opens the OMDb-supplied Rotten Tomatoes URL as given.
		if (omdbMovie != null && !StringUtils.isBlank(omdbMovie.tomatoURL))
			AppUtils.openInCustomTab(getContext(), Uri.parse(omdbMovie.tomatoURL));
	}

	@OnClick(R.id.imdb_review_container)
	void openImdbReviews() {
		if (!StringUtils.isBlank(movie.imdbId))
			AppUtils.openInCustomTab(getContext(), Uri.parse("http://m.imdb.com/title/" + movie.imdbId + "/reviews"));
	}

	@OnClick(R.id.rotten_review_container)
	void openRottenReviews() {
		if (omdbMovie != null && !StringUtils.isBlank(omdbMovie.tomatoURL)) {
			// Avoids a doubled slash: a URL ending in "/" gets "reviews/", any other gets
			// "/reviews/".
			String path = omdbMovie.tomatoURL.endsWith("/") ? "reviews/" : "/" + "reviews/";
			AppUtils.openInCustomTab(getContext(), Uri.parse(omdbMovie.tomatoURL + path));
		}
	}
}
