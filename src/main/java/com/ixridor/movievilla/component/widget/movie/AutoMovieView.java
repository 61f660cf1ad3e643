/*
 * Concrete movie card that shows a title, an image and one optional extra line. Landscape uses the
 * backdrop layout and prefers the backdrop image, while portrait uses the poster. bind loads the
 * image with Glide. When the movie has no backdrop, it also puts a blurred copy of the loaded
 * image behind it. extraTextType picks what the extra line shows: the vote average, the user's
 * rating kept current through a rating-bus subscription, a short release date, or custom text.
 */
package com.ixridor.movievilla.component.widget.movie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixridor.core.util.BitmapUtils;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.util.glide.GlideUtils;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AutoMovieView extends ActionMovieView {

    /**
     * Only bind and setCustomExtraText read this value, so it should be set before setMovie for
     * the first draw to use it.
     */
    @IntDef({
            ExtraTextType.NONE,
            ExtraTextType.RATING,
            ExtraTextType.USER_RATING,
            ExtraTextType.RELEASE_DATE,
            ExtraTextType.CUSTOM
    })
    @java.lang.annotation.Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtraTextType {
        int NONE = 0;
        int RATING = 1;
        int USER_RATING = 2;
        int RELEASE_DATE = 3;
        int CUSTOM = 4;
    }

    @BindView(R.id.title_text)
    AppCompatTextView titleText;

    @BindView(R.id.movie_image)
    AppCompatImageView movieImage;

    @BindView(R.id.extra_text)
    AppCompatTextView extraText;

    @ExtraTextType
    private int extraTextType = ExtraTextType.NONE;

    /**
     * Blank input is stored as null.
     */
    private String customExtraText;

    /**
     * This class's own rating subscription, separate from the base class field of the same name;
     * it is disposed at the start of each bind and on detach.
     */
    private Disposable ratingDisposable;

    @BindColor(R.color.movie_accent)
    int movieAccent;

    public AutoMovieView(Context context) {
        super(context);
    }

    public AutoMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isLandscape() {
        return DeviceUtils.isLandscape(getContext());
    }

    @Override
    protected int getActionContentResourceId() {
        // This runs from the base constructor, so the layout follows the orientation at creation.
        // bind checks orientation again when it picks the image.
        return isLandscape() ? R.layout.movie_view_auto_backdrop_content :
                R.layout.movie_view_auto_poster_content;
    }

    @Override
    protected void bind() {
        // unregister rating bus before setting new movie
        if (ratingDisposable != null && !ratingDisposable.isDisposed()) {
            ratingDisposable.dispose();
        }

        Movie movie = getMovie();
        if (movie != null) {

            titleText.setText(movie.title);

            // Clears the previous movie's image and extra line so a reused card shows nothing
            // stale. Each branch below shows the line again only when it has something to put
            // there.
            movieImage.setImageDrawable(null);
            extraText.setVisibility(GONE);

            final String url;
            // In landscape with a blank backdrop, the poster is loaded instead.
            if (isLandscape() && !StringUtils.isBlank(movie.getBackdropImage())) {
                url = movie.getBackdropImage();
            } else {
                url = movie.getPosterImage();
            }
            // True whenever the backdrop is blank, in either orientation, so portrait cards of
            // such movies also get the blurred background.
            final boolean isFallbackImage = StringUtils.isBlank(movie.getBackdropImage());

            // Removes any blurred background left by the previous movie.
            movieImage.setBackground(null);

            // bind movie image
            int placeholder = isLandscape() ? R.drawable.backdrop_placeholder_tinted :
                    R.drawable.poster_placeholder_tinted;
            Glide.with(getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target, boolean isFirstResource,
                                                       boolean isFromMemoryCache) {

                            // Returning true tells Glide not to set the drawable itself, so it is
                            // set here. The blur runs later, in a runnable posted to the image
                            // view. If no bitmap can be taken from the resource, no background is
                            // set.
                            if (isFallbackImage) {
                                movieImage.post(() -> {
                                    Bitmap bitmap = GlideUtils.getBitmap(resource);
                                    if (bitmap != null) {
                                        BitmapDrawable drawable =
                                                new BitmapDrawable(getResources(),
                                                        BitmapUtils.blur(bitmap));
                                        movieImage.setBackgroundDrawable(drawable);
                                    }
                                });
                                movieImage.setImageDrawable(resource);
                                return true;
                            }
                            return false;
                        }
                    })
                    .into(movieImage);

            if (extraTextType == ExtraTextType.RATING) {
                // A vote average of 0 or less leaves the line hidden.
                if (movie.voteAverage > 0) {
                    setRating(movie.voteAverage);
                }

            } else if (extraTextType == ExtraTextType.USER_RATING) {
                // Subscribes only when a user rating exists. Later rating changes redraw the text,
                // and the subscription is disposed on the next bind or when the view is detached.
                if (movie.rating > 0) {
                    setRating((double) movie.rating);
                    subscribeRating(movie);
                }

            } else if (extraTextType == ExtraTextType.RELEASE_DATE) {
                if (!StringUtils.isBlank(movie.releaseDate)) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // The date is expected in year-month-day form. It is reformatted as the
                        // unpadded day of month, a space, and the abbreviated month in US English.
                        // The span then enlarges the part before the first space, which is the
                        // day.
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                .parse(movie.releaseDate));
                        String releaseDate = String.format(Locale.US, "%1$te %1$tb", calendar);

                        Spannable spannable = new SpannableString(releaseDate);
                        int firstSpacePosition = releaseDate.indexOf(" ");
                        spannable.setSpan(new RelativeSizeSpan(1.6f), 0, firstSpacePosition,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        extraText.setText(spannable);
                        extraText.setVisibility(VISIBLE);
                    } catch (ParseException e) {
                        // A malformed date only prints a stack trace and leaves the line hidden.
                        e.printStackTrace();
                    }
                }

            } else if (extraTextType == ExtraTextType.CUSTOM) {
                // Re-applies the stored custom text, since the line was hidden above.
                setCustomExtraText(customExtraText);
            }
        }
    }

    /**
     * Example: 7.25 becomes "7.3/10" with its first three characters enlarged. 10 becomes "10/10"
     * with the first two enlarged. A null rating hides the line.
     */
    private void setRating(Double rating) {
        if (rating != null) {
            String text = String.format(Locale.US, rating == 10 ? "%.0f/10" : "%.1f/10", rating);
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new RelativeSizeSpan(1.6f),
                    0,
                    rating == 10 ? 2 : 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            extraText.setText(spannable);
            extraText.setVisibility(VISIBLE);
        } else {
            extraText.setVisibility(GONE);
        }
    }

    /**
     * Each rating change redraws the line. This method does not dispose an earlier subscription,
     * so callers dispose first (bind) or check that none is live (onAttachedToWindow).
     */
    private void subscribeRating(Movie movie) {
        ratingDisposable = LazyRequest.get().bus()
                .getRatingBus(movie.id)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        change -> setRating((double) change.getRating())
                );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Movie movie = getMovie();
        // Subscribes again after a detach only under the conditions bind used: user-rating mode, a
        // positive rating, and no live subscription.
        if (movie != null && extraTextType == ExtraTextType.USER_RATING && movie.rating > 0
                && (ratingDisposable == null || ratingDisposable.isDisposed())) {
            subscribeRating(movie);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (ratingDisposable != null && !ratingDisposable.isDisposed()) {
            ratingDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Does not redraw; the new type takes effect at the next bind.
     */
    public void setExtraTextType(@ExtraTextType int extraTextType) {
        this.extraTextType = extraTextType;
    }

    /**
     * Outside CUSTOM mode the text is only stored. A later bind shows it once the type is CUSTOM.
     */
    public void setCustomExtraText(String text) {
        if (StringUtils.isBlank(text)) {
            this.customExtraText = null;
        } else {
            this.customExtraText = text;
        }
        if (extraTextType == ExtraTextType.CUSTOM) {
            if (customExtraText != null) {
                extraText.setText(customExtraText);
                extraText.setVisibility(VISIBLE);
            } else {
                extraText.setVisibility(GONE);
            }
        }
    }
}
