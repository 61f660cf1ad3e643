/*
 * Shows one movie's detail screen: a collapsing app bar with backdrop, title, certification,
 * subtitle and director line, plus a retained DetailFragment in the content frame. onCreate takes
 * the movie from saved state, from an ACTION_VIEW link (only the id parsed from the URL), or from
 * the ARG_MOVIE extra. It then reads the favorite and watchlist flags from the local database and
 * calls setupUi, which renders the header through onReceiveMovieDetail before adding the fragment.
 * onReceiveMovieDetail is public and can run again with a fuller Movie; isEventLogged and
 * isBackdropSet keep the analytics event and a successful backdrop load from repeating. On success
 * the backdrop bitmap is kept for sharing, and a blurred copy becomes the image view's background.
 */
package com.ixridor.movievilla.ui.movies.detail;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixridor.core.Preconditions;
import com.ixridor.core.util.ActivityUtils;
import com.ixridor.core.util.BitmapUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.Crew;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosFragment;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.movievilla.util.UtilsKt;
import com.ixridor.movievilla.util.glide.GlideUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Holds the header views bound by ButterKnife and serves as the videos fragment's DataLoaded
 * callback.
 */
public class DetailActivity extends BaseDrawerActivity implements MovieVideosFragment.DataLoaded {

    /**
     * Extra key under which getStartIntent stores the Parcels-wrapped movie and onCreate reads it
     * back.
     */
    private static final String ARG_MOVIE = "baseMovie";

    /**
     * Bundle keys that let a recreated activity restore the movie and skip re-sending the
     * movie_detail analytics event.
     */
    private static final String STATE_MOVIE = "STATE_MOVIE";
    private static final String STATE_EVENT_LOGGED = "STATE_EVENT_LOGGED";

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.image_backdrop)
    AppCompatImageView backdropImage;

    @BindView(R.id.certification_text)
    AppCompatTextView certificationText;

    @BindView(R.id.title_text)
    AppCompatTextView titleText;

    @BindView(R.id.layout_title)
    View titleLayout;

    @BindView(R.id.subtitle_text)
    AppCompatTextView subtitleText;

    @BindView(R.id.directed_by_text)
    AppCompatTextView directedByText;

    @BindColor(R.color.accent)
    int accent;

    @BindColor(R.color.watchlist)
    int watchlistAccent;

    @BindColor(R.color.favorite)
    int favoriteAccent;

    /**
     * Pixel height compared in the offset listener against the collapsing layout's height plus the
     * app bar's vertical offset.
     */
    @BindDimen(R.dimen.scrim_visible_height_trigger)
    int scrimVisibleHeightTrigger;

    /**
     * Last value passed to setMainTitleVisibility, so the offset listener reacts only to changes
     * rather than on every scroll offset; starts true.
     */
    private boolean mainTitleVisibility = true;

    private Movie movie;

    private FirebaseAnalytics analytics;

    /**
     * Set once movie_detail is logged and saved in state, so rotation does not log the event
     * again.
     */
    private boolean isEventLogged = false;

    /**
     * "share" when opened from an ACTION_VIEW link, "in_app" otherwise; sent as the SOURCE
     * parameter of movie_detail.
     */
    private String source;

    /**
     * Becomes true only when Glide delivers the backdrop; until then every onReceiveMovieDetail
     * call starts the load again.
     */
    private boolean isBackdropSet = false;

    /**
     * Kept so a new title fade can cancel one that is still running.
     */
    private ViewPropertyAnimator titleAnimator;

    /**
     * Full-size backdrop from the last successful load, handed to AppUtils.shareMovie; null until
     * a load succeeds.
     */
    private Bitmap backdropBitmap;

    private CinephilesDb database;

    /**
     * The movie goes in through Parcels.wrap, so the receiving side must unwrap it with
     * Parcels.unwrap, as onCreate does.
     */
    public static Intent getStartIntent(Context context, Movie movie) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(ARG_MOVIE, Parcels.wrap(movie));
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);
        database = CinephilesDb.INSTANCE;
        activityComponent().inject(this);
        setContentView(R.layout.detail_activity);
        ButterKnife.bind(this);
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);

        ViewUtils.setTransparentStatusBar(getWindow());
        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
        setupDrawer(false);

        // Saved state is read first, so for an in-app launch a restored movie is non-null and the
        // intent extra is not consulted.
        if (savedInstanceState != null) {
            movie = Parcels.unwrap(savedInstanceState.getParcelable(STATE_MOVIE));
            isEventLogged = savedInstanceState.getBoolean(STATE_EVENT_LOGGED, false);
        }

        // For a link, the movie is always rebuilt from the URL, replacing any restored one; a
        // missing data string or a parse exception sends the user home, and the return keeps the
        // rest of onCreate from running on a finishing activity.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            source = "share";

            try {
                if (getIntent().getDataString() == null) {
                    startActivity(MoviesHomeActivity.getStartIntent(this));
                    finish();
                    return;
                }
                Long id = UtilsKt.getIdFromUrl(getIntent().getDataString());
                // Only the id is known here; every other field stays at its default until a fuller
                // Movie reaches onReceiveMovieDetail.
                movie = new Movie();
                movie.id = id;
            } catch (Exception e) {
                Timber.d(e);
                startActivity(MoviesHomeActivity.getStartIntent(this));
                finish();
                return;
            }
        } else {
            source = "in_app";
        }

        if (movie == null) {
            // Throws with this message when an in-app launch carries no movie extra.
            movie = Preconditions.checkNotNull(Parcels.unwrap(getIntent().getParcelableExtra(ARG_MOVIE)),
                    "DetailActivity require instance of movie in bundle");
        }

        // Flags come from the local database rather than the Parcel, so a stale bundle or a bare
        // link still shows the current state.
        movie.isFavorite = database.isFavorite(movie.id);
        movie.isWatchlist = database.isWatchlist(movie.id);

        actionBar.setDisplayShowCustomEnabled(true);

        // Toggle the main title once the collapsing toolbar passes the scrim trigger height
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Example: with a 600 px layout scrolled to offset -450, 150 px remain; if the trigger
            // were 200, 150 < 200 and the title is shown, while scrolling back to offset -300
            // leaves 300 px and hides it.
            if (collapsingToolbarLayout.getHeight() + verticalOffset < scrimVisibleHeightTrigger) {
                if (!mainTitleVisibility) {
                    setMainTitleVisibility(true);
                }
            } else if (mainTitleVisibility) {
                setMainTitleVisibility(false);
            }
        });

        setupUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.movie_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.search_action) {
            startActivity(SearchActivity.getStartIntent(this));
            return true;
        } else if (itemId == R.id.share_action) {
            // The share event is logged before the share sheet opens; backdropBitmap is null if
            // the backdrop has not loaded yet.
            Bundle shareBundle = new Bundle();
            shareBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "movie");
            shareBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(movie.id));
            shareBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, movie.title);
            shareBundle.putString(FirebaseAnalytics.Param.SOURCE, "movie_detail");
            analytics.logEvent(FirebaseAnalytics.Event.SHARE, shareBundle);

            AppUtils.shareMovie(DetailActivity.this, movie.id, movie.title, backdropBitmap);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole current Movie is wrapped, so fields fetched after launch survive recreation.
        outState.putParcelable(STATE_MOVIE, Parcels.wrap(movie));
        outState.putBoolean(STATE_EVENT_LOGGED, isEventLogged);
    }

    @Override
    protected boolean isFixedDrawerItem() {
        return true;
    }

    @Override
    protected int provideDrawerItemId() {
        return 0;
    }

    @Override
    protected void onChangeImageQuality() {
        // Re-runs the backdrop load directly, ignoring isBackdropSet, so the image is fetched
        // again after the quality setting changes.
        setBackdropImage();
    }

    @Override
    public void onVideosLoaded(int videoCount) {

    }

    /**
     * Logs the event with the id and title of the movie held before this call, then swaps in the
     * new Movie and refreshes the header. Each section only updates when its data is present, so a
     * bare Movie leaves subtitle and director text untouched.
     */
    public void onReceiveMovieDetail(Movie movie) {
        if (!isEventLogged) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(this.movie.id));
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.movie.title);
            bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
            analytics.logEvent("movie_detail", bundle);

            isEventLogged = true;
        }

        this.movie = movie;
        actionBar.setTitle(this.movie.title);
        titleText.setText(this.movie.title);
        // The incoming Movie's flags are overwritten with the database values, as in onCreate.
        this.movie.isFavorite = database.isFavorite(this.movie.id);
        this.movie.isWatchlist = database.isWatchlist(this.movie.id);

        if (!isBackdropSet) {
            setBackdropImage();
        }

        if (this.movie.releaseDates != null && this.movie.releaseDates.results != null) {
            // The pair holds the certification first and a release date second, both for the
            // region saved in AppPrefs.
            Pair<String, String> certificationAndReleaseDate = UtilsKt.getCertificationAndReleaseDate(this.movie.releaseDates.results,
                    AppPrefs.get().getRegion());
            setCertification(certificationAndReleaseDate.getFirst());

            List<String> subtitleList = new ArrayList<>();
            // The regional release date wins; the movie's own releaseDate is the fallback when the
            // regional one is blank.
            String releaseDate = !StringUtils.isBlank(certificationAndReleaseDate.getSecond())
                    ? certificationAndReleaseDate.getSecond() : this.movie.releaseDate;
            if (!StringUtils.isBlank(releaseDate)) {
                // Day without a leading zero, short month, four-digit year, with Locale.US for
                // English month names; for example, 5 July 2019 becomes "5 Jul 2019".
                String date = String.format(Locale.US, "%1$te %1$tb %1$tY", AppUtils.convertToCalender(releaseDate));
                subtitleList.add(date);
            }
            // Example: 135 gives hour 2 and runtime 15, so "2h 15m (135 min)"; 45 gives "45 min";
            // 60 gives "1h 0m (60 min)". Zero or negative adds nothing.
            if (this.movie.runtime > 0) {
                int runtime;
                int hour;
                if (this.movie.runtime >= 60) {
                    hour = this.movie.runtime / 60;
                    runtime = this.movie.runtime - hour * 60;
                } else {
                    hour = 0;
                    runtime = this.movie.runtime;
                }
                String runtimeString = hour == 0 ?
                        runtime + " min" : String.format("%sh %sm (%s min)", hour, runtime, this.movie.runtime);
                subtitleList.add(runtimeString);
            }
            // A status such as an unreleased state is added; "Released" in any letter case is left
            // out.
            if (!StringUtils.isBlank(this.movie.status) && !this.movie.status.equalsIgnoreCase("Released")) {
                subtitleList.add(this.movie.status);
            }
            // Example: "5 Jul 2019 - 2h 15m (135 min)"; an empty list sets an empty subtitle.
            setSubtitle(TextUtils.join(" - ", subtitleList));
        }

        if (this.movie.credits != null && this.movie.credits.crew != null) {
            List<String> directors = new ArrayList<>();
            for (Crew crew : this.movie.credits.crew) {
                // Job is matched case-insensitively, and a crew entry with a null job is skipped;
                // with no directors, the text is cleared.
                if (crew.job != null && crew.job.equalsIgnoreCase("Director")) {
                    directors.add(crew.getName());
                }
            }
            if (directors.size() > 0) {
                setDirectedBy(TextUtils.join(", ", directors));
            } else {
                setDirectedBy(null);
            }
        }
    }

    @UiThread
    private void setSubtitle(String subtitle) {
        subtitleText.setText(subtitle);
    }

    @UiThread
    private void setDirectedBy(String directors) {
        if (StringUtils.isBlank(directors)) {
            directedByText.setText(null);
        } else {
            // Example: two directors show as "By A, B".
            directedByText.setText(String.format("By %s", directors));
        }
    }

    @UiThread
    private void setCertification(String certification) {
        // A null or empty certification hides the view, so no empty badge shows.
        if (TextUtils.isEmpty(certification)) {
            certificationText.setVisibility(View.GONE);
        } else {
            certificationText.setVisibility(View.VISIBLE);
            certificationText.setText(certification);
        }
    }

    private void setupUi() {
        // Renders the header from the launch movie first, which also logs analytics and starts the
        // backdrop load.
        onReceiveMovieDetail(movie);

        // The fragment gets the same movie object, and the click listener keeps this fragment
        // reference to open its gallery.
        final DetailFragment detailFragment = ActivityUtils.replaceRetainedFragment(getSupportFragmentManager(),
                DetailFragment.newInstance(movie), R.id.content_frame);

        backdropImage.setOnClickListener(v -> detailFragment.openGallery());
    }

    private void setBackdropImage() {
        // Falls back to the poster when the movie has no backdrop URL.
        String imageUrl = !StringUtils.isBlank(movie.getBackdropImage())
                ? movie.getBackdropImage() : movie.getPosterImage();

        Glide.with(backdropImage.getContext())
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On failure the placeholder fades in over 200 ms, and returning true
                        // tells Glide the failure is handled. isBackdropSet stays false, so a
                        // later detail update retries the load.
                        backdropImage.setAlpha(0f);
                        backdropImage.setImageResource(R.drawable.backdrop_placeholder_tinted);
                        backdropImage.animate().alpha(1f).setDuration(200).start();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        isBackdropSet = true;
                        // Reveals from the bottom centre over a black background.
                        showCircularReveal(backdropImage, 0xFF000000,
                                backdropImage.getWidth() / 2,
                                backdropImage.getHeight());
                        // Reading and blurring the bitmap is posted to run after the listener
                        // returns, not inside Glide's callback.
                        new Handler().post(() -> {
                            final Bitmap bitmap = GlideUtils.getBitmap(resource);
                            backdropBitmap = bitmap;

                            if (bitmap != null) {
                                BitmapDrawable drawable = new BitmapDrawable(getResources(),
                                        BitmapUtils.blur(bitmap));
                                runOnUiThread(() -> DetailActivity.this.backdropImage.setBackgroundDrawable(drawable));
                            }
                        });
                        // Returning false lets Glide put the loaded drawable into backdropImage
                        // itself.
                        return false;
                    }
                })
                .into(backdropImage);
    }

    /**
     * Swaps the two titles: visible fades the large title layout to 0 and shows the action bar
     * title, hidden does the reverse. The status bar turns translucent when the title is visible
     * and transparent when it is hidden.
     */
    private void setMainTitleVisibility(boolean visible) {
        mainTitleVisibility = visible;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clears the translucent flag first, so each ViewUtils helper starts from the same
            // window state.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (visible) {
            ViewUtils.setTranslucentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBar(getWindow());
        }

        if (titleAnimator != null) {
            titleAnimator.cancel();
        }

        titleAnimator = titleLayout.animate().alpha(visible ? 0 : 1).setDuration(200);
        titleAnimator.start();
        actionBar.setDisplayShowTitleEnabled(visible);
    }

    /**
     * Grows a circle from (x, y) to the view's diagonal; for example, a 1080 by 600 view gets a
     * radius of about 1235.5. It only runs on Lollipop and later. Any exception from the animator
     * is swallowed, so the image still shows without the reveal.
     */
    private void showCircularReveal(View view, final int backgroundColor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, 0,
                        (float) Math.hypot(view.getWidth(), view.getHeight()));
                anim.setDuration(700);
                view.setBackgroundColor(backgroundColor);
                anim.start();
            } catch (Exception ignore) {
            }
        }
    }
}
