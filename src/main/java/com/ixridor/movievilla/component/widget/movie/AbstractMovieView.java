/*
 * Base card that shows one movie and keeps it in step with favorite and watchlist changes
 * published on a shared bus. The constructor inflates a shared shell and places the subclass's
 * content layout inside its container. It then runs onCreateView, ButterKnife binding and
 * onViewCreated, in that order. setMovie stores the movie, replaces the bus subscriptions and then
 * calls the subclass's bind. Subscriptions exist only while the card is attached: detaching
 * disposes them, and attaching subscribes again when the favorite subscription is absent or
 * disposed.
 */
package com.ixridor.movievilla.component.widget.movie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public abstract class AbstractMovieView extends CardView {

    @Nullable
    private Movie movie;

    /**
     * Bus subscriptions for the current movie; they are replaced on each setMovie and disposed
     * when the card is detached.
     */
    private Disposable favoriteDisposable;
    private Disposable watchlistDisposable;
    private Disposable ratingDisposable;

    public AbstractMovieView(Context context) {
        this(context, null);
    }

    public AbstractMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractMovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.movie_view_abstract_layout, this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        setClickable(true);
        // The theme's selectable-item drawable is drawn as the foreground, so press feedback
        // appears on top of the card's content.
        setForeground(getSelectableBackgroundDrawable());
        setCardElevation(ViewUtils.dpToPx(3));
        setRadius(0);
        setBackgroundResource(R.color.dark_bg);

        ViewGroup container = findViewById(R.id.container);
        // With attachToRoot true, inflate returns the container itself and not the inflated
        // layout. contentView is therefore the container, and the cast only succeeds if that
        // container is a FrameLayout.
        FrameLayout contentView = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(getContentResourceId(), container, true);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // onCreateView runs before ButterKnife binds, so views a subclass adds there can be bound.
        // onViewCreated runs after binding, when the bound fields are already set.
        onCreateView(contentView);

        // init butter knife
        ButterKnife.bind(this, contentView);

        onViewCreated(contentView);
    }

    /**
     * Resolves the theme's selectableItemBackground. Index 0 is the only attribute requested, and
     * the TypedArray is recycled once it has been read.
     */
    private Drawable getSelectableBackgroundDrawable() {
        final int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    /**
     * Called at the end of every setMovie, after the subscriptions are in place; subclasses draw
     * getMovie() here.
     */
    protected abstract void bind();

    @LayoutRes
    protected abstract int getContentResourceId();


    protected void onCreateView(@NonNull FrameLayout contentView) {

    }

    protected void onViewCreated(@NonNull FrameLayout contentView) {

    }

    public void setMovie(@NonNull Movie movie) {
        this.movie = movie;
        setSubscribers();
        bind();
    }

    /**
     * Disposing first means repeated calls replace the subscriptions instead of stacking them.
     * With no movie set yet, nothing is subscribed.
     */
    private void setSubscribers() {

        // unregister before subscribing
        disposeSubscribers();

        final Movie movie = this.movie;
        if (movie == null) {
            return;
        }

        favoriteDisposable = LazyRequest.get().bus()
                .getFavoriteBus(movie.id)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        change -> {
                            // Changes are delivered later on the main thread, and by then the card
                            // may hold another movie. Only changes whose id matches the current
                            // movie get through.
                            if (this.movie != null && this.movie.id
                                    == change.getMovieId()) {
                                onFavoriteChange(change.isFavorite());
                            }
                        },
                        error -> Timber.e(error)
                );


        watchlistDisposable = LazyRequest.get().bus()
                .getWatchlistBus(movie.id)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        change -> {
                            if (this.movie != null && this.movie.id
                                    == change.getMovieId()) {
                                onWatchlistChange(change.isWatchlist());
                            }
                        },
                        error -> Timber.e(error)
                );


    }

    /**
     * The default only logs. A null state is passed on unchanged, and the id is logged as 0 when
     * no movie is set.
     */
    protected void onFavoriteChange(@Nullable Boolean state) {
        Timber.d("onFavoriteChange: {movieId: %d, state: %s}",
                movie == null ? 0 : movie.id, state);
    }

    protected void onWatchlistChange(@Nullable Boolean state) {
        Timber.d("onWatchlistChange: {movieId: %d, state: %s}",
                movie == null ? 0 : movie.id, state);
    }

    @Nullable
    public Movie getMovie() {
        return movie;
    }

    /**
     * Only subscriptions that exist and are still live are disposed, so calling this twice, or
     * before anything was subscribed, has no effect.
     */
    private void disposeSubscribers() {
        if (favoriteDisposable != null && !favoriteDisposable.isDisposed()) {
            favoriteDisposable.dispose();
        }
        if (watchlistDisposable != null && !watchlistDisposable.isDisposed()) {
            watchlistDisposable.dispose();
        }
        if (ratingDisposable != null && !ratingDisposable.isDisposed()) {
            ratingDisposable.dispose();
        }
    }

    /**
     * A card detached since setMovie subscribes again; one bound just before it is attached keeps
     * the subscriptions setMovie made.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the favorite subscription is checked. setSubscribers creates it together with the
        // watchlist one, and disposeSubscribers disposes both together.
        if (favoriteDisposable == null || favoriteDisposable.isDisposed()) {
            setSubscribers();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Subscriptions stop while the card is off screen; onAttachedToWindow restores them.
        disposeSubscribers();
        super.onDetachedFromWindow();
    }
}
