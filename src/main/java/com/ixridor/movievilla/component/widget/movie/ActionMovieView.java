/*
 * Movie card with favorite, watchlist, add-to-list and share buttons whose tints follow stored
 * state and bus updates. Its content layout is fixed. onCreateView empties the content frame
 * inside it and inflates the subclass's action layout there, before binding. setMovie copies
 * favorite and watchlist flags from the database into the movie and clears any busy animation. It
 * then lets the base class subscribe and bind before tinting the buttons. Clicks start requests
 * through LazyRequest. A null state from the bus makes a button busy with a looping color
 * animation, and a boolean ends that and sets the tint.
 */
package com.ixridor.movievilla.component.widget.movie;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindColor;
import butterknife.BindView;

import com.ixridor.core.util.ActivityUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.lists.add.AddToBottomSheet;
import com.ixridor.movievilla.util.AppUtils;

import timber.log.Timber;

public abstract class ActionMovieView extends AbstractMovieView implements View.OnClickListener {

    @BindView(R.id.fav_action_image)
    AppCompatImageView favImage;

    @BindView(R.id.watchlist_action_image)
    AppCompatImageView watchListImage;

    @BindView(R.id.add_to_action_image)
    AppCompatImageView addToListImage;

    @BindView(R.id.share_action_image)
    AppCompatImageView shareImage;

    @BindColor(R.color.watchlist)
    int watchlistColor;

    @BindColor(R.color.favorite)
    int favoriteColor;

    /**
     * Assigned only outside edit mode, so the layout preview never opens the database.
     */
    private CinephilesDb database;

    public ActionMovieView(Context context) {
        this(context, null);
    }

    public ActionMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionMovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            database = CinephilesDb.INSTANCE;
        }
    }

    @Override
    protected void onCreateView(@NonNull FrameLayout contentView) {
        super.onCreateView(contentView);
        // The subclass layout replaces whatever the fixed content layout had in this frame, before
        // ButterKnife binds, so its views are bound too.
        FrameLayout contentFrame = contentView.findViewById(R.id.content_frame);
        contentFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(getActionContentResourceId(), contentFrame, true);
    }

    @Override
    protected void onViewCreated(@NonNull FrameLayout contentView) {
        super.onViewCreated(contentView);
        // The buttons are ButterKnife fields, which is why listeners are attached here and not in
        // onCreateView.
        favImage.setOnClickListener(this);
        watchListImage.setOnClickListener(this);
        addToListImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }

    @LayoutRes
    protected abstract int getActionContentResourceId();

    @Override
    protected final int getContentResourceId() {
        return R.layout.movie_view_action_content;
    }

    @Override
    public void setMovie(@NonNull Movie movie) {
        // The passed movie's flags are overwritten with the database values, so the tints drawn
        // below match local storage.
        movie.isFavorite = database.isFavorite(movie.id);
        movie.isWatchlist = database.isWatchlist(movie.id);
        // A reused card must not keep the previous movie's pending state.
        setActionItemBusy(favImage, false);
        setActionItemBusy(watchListImage, false);
        // super.setMovie subscribes and calls bind; bindActionItems runs afterwards so the tints
        // are applied last.
        super.setMovie(movie);
        bindActionItems();
    }

    @Override
    public void onClick(View v) {
        Movie movie = getMovie();
        if (movie == null) {
            return;
        }

        CinephilesPrefs prefs = CinephilesPrefs.get();
        // Every action except share needs a signed-in user. Otherwise the login flow starts and
        // the click is dropped.
        if (v.getId() != R.id.share_action_image && !prefs.isLoggedIn()) {
            prefs.login(getContext());
            return;
        }

        // All four listeners are on AppCompatImageViews, so this only filters out other callers of
        // onClick.
        if (!(v instanceof AppCompatImageView)) {
            return;
        }

        switch (v.getId()) {

            case R.id.add_to_action_image:
                FragmentActivity activity = ActivityUtils.getFragmentActivity(getContext());
                if (activity != null) {
                    AddToBottomSheet addToBottomSheet = AddToBottomSheet.newInstance(movie.id);
                    addToBottomSheet.show(activity.getSupportFragmentManager(), addToBottomSheet.getTag());
                } else {
                    Timber.d("Unable to get parent activity!");
                }
                break;

            case R.id.fav_action_image:
                // The requested state comes first and the current state second. For a movie
                // already in favorites, this asks for false with current true. The tint is not
                // changed here; only onFavoriteChange or a later bind changes it.
                LazyRequest.get().addToFavorite(movie.id, !movie.isFavorite, movie.isFavorite);
                break;

            case R.id.watchlist_action_image:
                LazyRequest.get().addToWatchlist(movie.id, !movie.isWatchlist, movie.isWatchlist);
                break;

            case R.id.share_action_image:
                AppUtils.shareMovie(getContext(), movie.id, movie.title, null);
                break;
        }
    }

    @Override
    protected void onFavoriteChange(@Nullable Boolean state) {
        super.onFavoriteChange(state);

        // null means a request is in flight: the button pulses and stops taking clicks until a
        // boolean arrives.
        if (state == null) {
            setActionItemBusy(favImage, true);

        } else {
            Movie movie = getMovie();
            if (movie != null) {
                // The movie's flag is updated so the next click requests the opposite of the
                // confirmed state.
                movie.isFavorite = state;
            }
            setActionItemBusy(favImage, false);
            setActionItemTint(favImage, state);
        }
    }

    @Override
    protected void onWatchlistChange(@Nullable Boolean state) {
        super.onWatchlistChange(state);
        if (state == null) {
            setActionItemBusy(watchListImage, true);
        } else {
            Movie movie = getMovie();
            if (movie != null) {
                movie.isWatchlist = state;
            }
            setActionItemBusy(watchListImage, false);
            setActionItemTint(watchListImage, state);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Results posted while the card was detached were missed: show the stored state again.
        Movie movie = getMovie();
        if (movie != null) {
            movie.isFavorite = database.isFavorite(movie.id);
            movie.isWatchlist = database.isWatchlist(movie.id);
            bindActionItems();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops looping animations and makes the buttons clickable again. While detached, the bus
        // changes that would end the animation are not received.
        setActionItemBusy(favImage, false);
        setActionItemBusy(watchListImage, false);
    }

    protected void bindActionItems() {
        Movie movie = getMovie();
        if (movie != null) {
            setActionItemTint(favImage, movie.isFavorite);
            setActionItemTint(watchListImage, movie.isWatchlist);
        }
    }

    /**
     * Only the favorite and watchlist buttons have an accent; any other view gets 0.
     */
    private int getImageViewAccentColor(AppCompatImageView view) {
        int color = 0;
        switch (view.getId()) {
            case R.id.watchlist_action_image:
                color = watchlistColor;
                break;

            case R.id.fav_action_image:
                color = favoriteColor;
                break;
        }
        return color;
    }

    /**
     * SRC_ATOP paints the color over the icon's own pixels: the accent when tinted, white
     * otherwise.
     */
    protected void setActionItemTint(AppCompatImageView view, boolean tinted) {
        view.setColorFilter(tinted ? getImageViewAccentColor(view) : Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @SuppressWarnings("RestrictedApi")
    private void setActionItemBusy(AppCompatImageView view, boolean busy) {
        Timber.d("setActionItemBusy(%s, %s)", view.getId(), busy);

        if (busy) {
            view.setClickable(false);
            ValueAnimator valueAnimator = new ValueAnimator();
            // Interpolates per ARGB channel from white to the button's accent and repeats until
            // cancelled.
            valueAnimator.setIntValues(Color.WHITE, getImageViewAccentColor(view));
            valueAnimator.setEvaluator(new ArgbEvaluator());
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(
                    animation -> view.setColorFilter((Integer) animation.getAnimatedValue(),
                            PorterDuff.Mode.SRC_ATOP)
            );
            view.setTag(valueAnimator);
            valueAnimator.start();

        } else {
            // Cancelling leaves the last animated color on the icon, so callers that need a
            // definite color set the tint afterwards, as onFavoriteChange does.
            view.setClickable(true);
            Timber.d("cancel animation");
            if (view.getTag() != null && view.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) view.getTag()).cancel();
                Timber.d("cancel animation - success");
            }
        }
    }
}
