/*
 * Lets the user pick an integer rating for one movie and submit it through TmdbRepository under a
 * guest session. The stored rating is read from the local database in onCreate, shown on a rating
 * bar and two labels, and updated as the bar moves. On OK a zero rating deletes the server-side
 * rating and a nonzero one is sent, after first creating and saving a guest session if none is
 * stored; success posts rating events on the LazyRequest bus. While a request runs the view is
 * disabled and the dialog cannot be cancelled, and the pending request is disposed when the view
 * is destroyed.
 */
package com.ixridor.movievilla.ui.movies.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixridor.core.Preconditions;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.LazyRequestBus;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.rx.RxSchedulers;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.Disposable;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import timber.log.Timber;

public class RatingDialog extends DialogFragment {

  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.rating_text) AppCompatTextView ratingText;
  @BindView(R.id.rating_num_text) AppCompatTextView ratingNumText;
  @BindView(R.id.rating_bar) MaterialRatingBar ratingBar;

  private static final String ARG_MOVIE_ID = "ARG_MOVIE_ID";
  private static final String ARG_MOVIE_NAME = "ARG_MOVIE_NAME";
  private static final String ARG_SOURCE = "ARG_SOURCE";

  /**
   * Values travel in the arguments Bundle so the fragment can read them back in onCreate, which
   * rejects a missing movie id.
   */
  public static RatingDialog newInstance(long movieId, String movieName, String source) {
    Bundle args = new Bundle();
    args.putLong(ARG_MOVIE_ID, movieId);
    args.putString(ARG_MOVIE_NAME, movieName);
    args.putString(ARG_SOURCE, source);
    RatingDialog dialog = new RatingDialog();
    dialog.setArguments(args);
    return dialog;
  }

  /**
   * Obtained when the dialog is constructed; rating changes are posted here after a successful
   * request.
   */
  private final LazyRequestBus bus = LazyRequest.get().bus();
  private long movieId;
  private String movieName;
  private String source;
  /**
   * Whole-number rating where 0 means unrated; it starts from the database and then follows the
   * rating bar.
   */
  int rating;
  private FirebaseAnalytics analytics;

  private TmdbRepository tmdbRepository;
  private CinephilesPrefs cinephilesPrefs;
  /**
   * Holds only the most recent request, which onDestroyView disposes.
   */
  private Disposable disposable;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // Both come before super.onCreate; getContext must already be available here.
    analytics = FirebaseAnalytics.getInstance(getContext());
    cinephilesPrefs = CinephilesPrefs.get();

    super.onCreate(savedInstanceState);
    Bundle args = Preconditions.checkNotNull(getArguments());
    // -1 is returned for a missing key, and the check below turns that into a failure.
    movieId = args.getLong(ARG_MOVIE_ID, -1);
    Preconditions.checkArgument(movieId != -1);
    movieName = args.getString(ARG_MOVIE_NAME, "unknown");
    source = args.getString(ARG_SOURCE, "unknown");

    tmdbRepository = App.get(getContext()).getComponent().tmdbRepository();

    // The stored rating seeds the bar and labels once the view is created.
    rating = CinephilesDb.INSTANCE.getMovieRating(movieId);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return LayoutInflater.from(getActivity()).inflate(R.layout.rating_layout, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    ButterKnife.bind(this, view);

    // The bar reports a float and the cast truncates it, so 7.5 becomes 7.
    ratingBar.setOnRatingChangeListener((ratingBar, rating) -> {
      this.rating = (int) rating;
      showRatingText();
    });
    ratingBar.setRating(rating);
    // Ensures the labels match the rating whether or not setRating triggered the listener above.
    showRatingText();
  }

  @Override public void onDestroyView() {
    // Disposing stops a pending request from calling setBusy or dismiss after the view is gone.
    if (disposable != null) disposable.dispose();
    super.onDestroyView();
  }

  @Override public void setupDialog(Dialog dialog, int style) {
    // The title bar is removed through requestFeature, which Android requires before the dialog's
    // content is set.
    super.setupDialog(dialog, style);
    Window window = dialog.getWindow();
    if (window != null) {
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }
  }

  @OnClick(R.id.ok_button) void onOk() {
    String guestSessionId = cinephilesPrefs.getGuestSessionId();
    // Zero means the user cleared the rating: with no session there is nothing stored on the
    // server, so the dialog just closes; otherwise the server-side rating is deleted.
    if (rating == 0) {
      if (StringUtils.isBlank(guestSessionId)) {
        dismiss();
      } else {
        disposable = tmdbRepository.deleteRated(guestSessionId, movieId)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .doOnSubscribe(disposable -> setBusy(true))
            .doAfterNext(ratedResponse -> setBusy(false))
            .doOnError(Timber::e)
            .subscribe(response -> {
                  // The event reports 0 so listeners treat the movie as unrated; the items-change
                  // event that follows carries no payload.
                  bus.postRating(new LazyRequestBus.OnRatingChange(movieId) {
                    @Override public int getRating() {
                      return 0;
                    }
                  });
                  bus.postRatingItemsChange(new LazyRequestBus.OnRatingItemsChange() {
                  });
                  dismiss();
                },
                e -> dismiss());
      }
    } else if (StringUtils.isBlank(guestSessionId)) {
      // With no stored session, one is created first. Its id is saved in prefs and in LazyRequest,
      // and then the rating is sent with it. A session that is refused closes the dialog.
      disposable = tmdbRepository.getGuestSession()
          .subscribeOn(RxSchedulers.background())
          .observeOn(RxSchedulers.mainThread())
          .doOnSubscribe(disposable -> setBusy(true))
          .doOnError(Timber::e)
          .subscribe(guestSession -> {
                if (guestSession.success) {
                  cinephilesPrefs.setGuestSessionId(guestSession.guestSessionId);
                  LazyRequest.get().updateGuestSessionId(guestSession.guestSessionId);
                  rateMovie(guestSession.guestSessionId);
                } else {
                  dismiss();
                }
              },
              e -> dismiss());
    } else {
      // A stored session is reused directly.
      rateMovie(guestSessionId);
    }
  }

  /**
   * The analytics event is logged before the request starts, so it is recorded even when the
   * request later fails.
   */
  private void rateMovie(@NonNull String guestSessionId) {
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "movie");
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(movieId));
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, movieName);
    bundle.putString("source", source);
    // The int rating is widened to long for the event, so rating 8 is logged as 8L.
    bundle.putLong("rate", rating);
    analytics.logEvent("rate", bundle);

    ViewUtils.hideKeyboard(getActivity());

    // doAfterNext runs after the subscriber's success handler, so setBusy(false) comes after
    // dismiss has been called.
    disposable = tmdbRepository.rateMovie(guestSessionId, movieId, rating)
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread())
        .doOnSubscribe(disposable -> setBusy(true))
        .doAfterNext(ratedResponse -> setBusy(false))
        .doOnError(Timber::e)
        .subscribe(response -> {
              // The anonymous event reads the rating field each time getRating is called rather
              // than a copy taken when it is posted.
              bus.postRating(new LazyRequestBus.OnRatingChange(movieId) {
                @Override public int getRating() {
                  return rating;
                }
              });
              bus.postRatingItemsChange(new LazyRequestBus.OnRatingItemsChange() {
              });
              dismiss();
            },
            e -> {
              // AppUtils derives the message from the error; no bus event is posted on this path
              // before the dialog closes.
              Toast.makeText(getContext(), AppUtils.extractErrorMessage(e), Toast.LENGTH_SHORT).show();
              dismiss();
            });
  }

  @OnClick(R.id.cancel_button) void onCancel() {
    dismiss();
  }

  /**
   * Maps 1 through 10 to a label; any other value, including 0, leaves the label empty, and only 0
   * shows Unrated! in the number text. For example rating 7 shows Good and 7.
   */
  private void showRatingText() {
    String ratingTextString = "";
    switch (rating) {
      case 10:
        ratingTextString = "Absolutely Flawless";
        break;
      case 9:
        ratingTextString = "Beyond Greatness";
        break;
      case 8:
        ratingTextString = "Excellent";
        break;
      case 7:
        ratingTextString = "Good";
        break;
      case 6:
        ratingTextString = "Okay";
        break;
      case 5:
        ratingTextString = "Poor";
        break;
      case 4:
        ratingTextString = "Bad";
        break;
      case 3:
        ratingTextString = "Worse";
        break;
      case 2:
        ratingTextString = "Utterly Useless";
        break;
      case 1:
        ratingTextString = "Horrible";
        break;
    }
    ratingText.setText(ratingTextString);
    ratingNumText.setText(rating == 0 ? "Unrated!" : String.valueOf(rating));
  }

  /**
   * true disables every view in the hierarchy, blocks dismissal by back or outside touch and shows
   * the progress bar; false undoes all three.
   */
  private void setBusy(boolean b) {
    if (b) {
      ViewUtils.setViewHierarchyEnabled(getView(), false);
      setCancelable(false);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      ViewUtils.setViewHierarchyEnabled(getView(), true);
      setCancelable(true);
      progressBar.setVisibility(View.GONE);
    }
  }
}
