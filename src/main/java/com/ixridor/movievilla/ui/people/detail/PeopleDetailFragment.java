/*
 * Shows one person's detail screen: a biography, four social-link buttons, a horizontal strip of
 * movies and two image tabs. newInstance packs the person into the arguments. onCreate injects,
 * creates the presenter, restores or reads that person and asks the presenter to load by id when
 * isInit is true. The presenter answers through showPeople, showMovies and showSocial, and setupUi
 * replays the values already held so a recreated view starts filled. The child image fragments
 * report through the DataLoaded callbacks, which retitle the tabs, store counts and the backdrop
 * in the presenter and pass the backdrop to the host activity.
 */
package com.ixridor.movievilla.ui.people.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.component.TabPageAdapter;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.data.model.PersonExternalIds;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesFragment;
import com.ixridor.movievilla.ui.people.detail.known.KnownForMiniAdapter;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesFragment;
import com.ixridor.mvp.presenter.PresenterState;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import org.parceler.Parcels;

public class PeopleDetailFragment extends BaseMvpFragment<PeopleDetailPresenter, PeopleDetailMvpView>
    implements PeopleDetailMvpView, PeopleImagesFragment.DataLoaded, PeopleTaggedImagesFragment.DataLoaded {

  /**
   * Arguments key for the wrapped person written by newInstance; onCreate reads it only when saved
   * state gave no person.
   */
  private static final String ARG_PEOPLE = "people";
  /**
   * Saved-state keys are read in onCreate before the arguments, so after recreation the person
   * last passed to showPeople replaces the one the fragment was created with.
   */
  private static final String STATE_PEOPLE = "STATE_PEOPLE";
  private static final String STATE_EXTERNAL_IDS = "STATE_EXTERNAL_IDS";

  @BindDimen(R.dimen.scrim_visible_height_trigger) int scrimVisibleHeightTrigger;

  @BindView(R.id.detail_container_layout) View detailContainer;
  @BindView(R.id.facebook_image) AppCompatImageView facebookImage;
  @BindView(R.id.twitter_image) AppCompatImageView twitterImage;
  @BindView(R.id.imdb_image) AppCompatImageView imdbImage;
  @BindView(R.id.instagram_image) AppCompatImageView instagramImage;

  @BindView(R.id.biography_text) AppCompatTextView biographyText;
  @BindView(R.id.media_tab) TabLayout mediaTabLayout;
  @BindView(R.id.media_view_pager) ViewPager mediaViewPager;

  @BindView(R.id.known_for_layout) View knownForLayout;
  @BindView(R.id.known_for_recycler) RecyclerView knownForRecycler;

  @Inject PeopleDetailPresenter presenter;
  @Inject KnownForMiniAdapter knownForAdapter;

  /**
   * Null when the host is not a PeopleDetailActivity, so every call on it is guarded.
   */
  private PeopleDetailActivity peopleDetailActivity;
  /**
   * Starts as the argument person and is replaced by showPeople; its id feeds the data request,
   * the tab fragments and the movie adapter.
   */
  private People people;
  /**
   * Null until showSocial runs; kept and saved so setupUi can restore the social buttons when the
   * view is recreated.
   */
  private PersonExternalIds externalIds;
  /**
   * Built in setupUi with photos at index 0 and tagged at index 1, indices that onImagesLoaded,
   * onTaggedImagesLoaded and openGallery rely on.
   */
  private TabPageAdapter tabPageAdapter;

  /**
   * The supported way to create the fragment, because onCreate fails through checkNotNull when no
   * arguments were set.
   */
  public static PeopleDetailFragment newInstance(People people) {
    final Bundle args = new Bundle();
    args.putParcelable(ARG_PEOPLE, Parcels.wrap(people));

    final PeopleDetailFragment fragment = new PeopleDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public PeopleDetailPresenter getMvpPresenter() {
    return presenter;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // Casting getActivity throws ClassCastException for any other host; it is swallowed and the
    // field stays null.
    try {
      peopleDetailActivity = (PeopleDetailActivity) getActivity();
    } catch (ClassCastException e) {
      // The parent activity doesn't require fragment data reception
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first because presenter and knownForAdapter are only set by it.
    fragmentComponent().inject(this);

    // Create presenter
    getMvpPresenter().create(savedInstanceState);
    // Registered before getPeople so the state changes of the first request reach
    // onPresenterStateChange.
    getMvpPresenter().setOnPresenterStateChangeListener(this);

    // Saved state wins; when it holds no person, people stays null and the arguments are used
    // below.
    if (savedInstanceState != null) {
      people = Parcels.unwrap(savedInstanceState.getParcelable(STATE_PEOPLE));
      externalIds = Parcels.unwrap(savedInstanceState.getParcelable(STATE_EXTERNAL_IDS));
    }

    if (people == null) {
      final Bundle args = Preconditions.checkNotNull(getArguments(),
          "Arguments could not be null. Use newInstance method instead to initialize fragment.");

      people = Parcels.unwrap(args.getParcelable(ARG_PEOPLE));
    }

    // Request data to inflate the view
    if (getMvpPresenter().isInit()) {
      // One call requests the person, the movies and the external ids; when isInit is false
      // nothing is requested and setupUi shows the values restored above.
      getMvpPresenter().getPeople(people.id);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container.
    return inflater.inflate(R.layout.people_detail_fragment, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // Views must be bound before setupUi, which reads them.
    ButterKnife.bind(this, view);
    setupUi();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(STATE_PEOPLE, Parcels.wrap(people));
    outState.putParcelable(STATE_EXTERNAL_IDS, Parcels.wrap(externalIds));
  }

  /**
   * Called by the presenter and by setupUi; a PeopleDetailActivity host also receives the person.
   */
  @Override public void showPeople(People people) {
    this.people = people;
    if (peopleDetailActivity != null) {
      peopleDetailActivity.onReceivePeopleDetail(people);
    }

    biographyText.setText(people.biography);
  }

  @Override public void showMovies(Result<Movie> movieResult) {
    // Passes the current person's id with the movies, then shows or hides the section for the new
    // item count.
    knownForAdapter.setMovies(movieResult.results, people.id);
    verifyItemCount();
  }

  /**
   * A null argument changes no button, so on first creation all four stay disabled as setupUi left
   * them; each non-empty id enables its button with a listener and each empty id disables it.
   */
  @Override public void showSocial(PersonExternalIds externalIds) {
    this.externalIds = externalIds;

    if (externalIds != null) {
      if (!StringUtils.isEmpty(externalIds.facebookId)) {
        setDisableState(facebookImage, false);
        // The listener reads the captured parameter, not the field, so it keeps the ids it was
        // built with.
        facebookImage.setOnClickListener(view -> {
          String facebookUrlWeb = "https://www.facebook.com/" + externalIds.facebookId;
          try {
            // Tries the app URI first, which wraps the web address as its href; if no app handles
            // it, startActivity throws ActivityNotFoundException and the web address opens
            // instead.
            Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("fb://facewebmodal/f?href=" + facebookUrlWeb));
            startActivity(facebookAppIntent);
          } catch (ActivityNotFoundException exception) {
            Intent facebookBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrlWeb));
            startActivity(facebookBrowserIntent);
          }
        });
      } else {
        setDisableState(facebookImage, true);
      }

      if (!StringUtils.isEmpty(externalIds.twitterId)) {
        setDisableState(twitterImage, false);
        twitterImage.setOnClickListener(view -> {
          String twitterUrlWeb = "https://twitter.com/" + externalIds.twitterId;
          try {
            // Same fallback as above, but the app URI carries the bare screen name instead of the
            // web address.
            Intent twitterAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("twitter://user?screen_name=" + externalIds.twitterId));
            startActivity(twitterAppIntent);
          } catch (ActivityNotFoundException exception) {
            Intent twitterBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrlWeb));
            startActivity(twitterBrowserIntent);
          }
        });
      } else {
        setDisableState(twitterImage, true);
      }

      if (!StringUtils.isEmpty(externalIds.imdbId)) {
        setDisableState(imdbImage, false);
        imdbImage.setOnClickListener(view -> {
          // Opened only as a web address, with no app attempt.
          String imdbUrl = "http://www.imdb.com/name/" + externalIds.imdbId;
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imdbUrl)));
        });
      } else {
        setDisableState(imdbImage, true);
      }

      if (!StringUtils.isEmpty(externalIds.instagramId)) {
        setDisableState(instagramImage, false);
        instagramImage.setOnClickListener(view -> {
          String instagramUrlWeb = "https://www.instagram.com/" + externalIds.instagramId;
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrlWeb)));
        });
      } else {
        setDisableState(instagramImage, true);
      }
    }
  }

  /**
   * BUSY and ERROR hide the detail container and IDLE shows it. Any other state leaves
   * visibility as it was. The base class still sees every state afterwards.
   */
  @Override public void onPresenterStateChange(int state) {
    // The first state is raised by getPeople in onCreate, before the views are bound.
    if (detailContainer != null) switch (state) {

      case PresenterState.BUSY:
        // fallthrough
      case PresenterState.ERROR:
        detailContainer.setVisibility(View.GONE);

        break;

      case PresenterState.IDLE:
        detailContainer.setVisibility(View.VISIBLE);
        break;

      default:
        break;
    }

    super.onPresenterStateChange(state);
  }

  /**
   * Rebinding every known-for row lets them reload images at the new quality.
   */
  @Override protected void onChangeImageQuality() {
    if (knownForAdapter != null) {
      knownForAdapter.notifyDataSetChanged();
    }
  }

  private void setupUi() {
    // Setup retry LinearLayout
    if (retryLayout != null && retryLayout instanceof LinearLayout) {
      LinearLayout linearLayout = (LinearLayout) retryLayout;
      linearLayout.setGravity(Gravity.CENTER);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        ViewUtils.setPaddingTop(linearLayout, ViewUtils.dpToPx(16));
      } else {
        linearLayout.setPadding(linearLayout.getPaddingLeft(), ViewUtils.dpToPx(16),
            linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
      }
    }

    // Child fragment manager because the tab pages are nested in this fragment; titles use the
    // presenter's stored counts, so a recreated view shows the last reported counts before the
    // children report again.
    tabPageAdapter = new TabPageAdapter(getChildFragmentManager());
    tabPageAdapter.add(
        getString(R.string.tab_photos, getMvpPresenter().imageCount),
        PeopleImagesFragment.newInstance(people.id, people.name));
    tabPageAdapter.add(
        getString(R.string.tab_tagged_in, getMvpPresenter().taggedImageCount),
        PeopleTaggedImagesFragment.newInstance(people.id, people.name));
    mediaViewPager.setAdapter(tabPageAdapter);
    mediaTabLayout.setupWithViewPager(mediaViewPager);

    knownForRecycler.addItemDecoration(new SpacingItemDecoration());
    knownForRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    knownForRecycler.setAdapter(knownForAdapter);

    // Disable social buttons until data has arrived
    setDisableState(facebookImage, true);
    setDisableState(twitterImage, true);
    setDisableState(imdbImage, true);
    setDisableState(instagramImage, true);

    // Update views with the data already available
    showPeople(people);
    showSocial(externalIds);
    verifyItemCount();
  }

  /**
   * Zero adapter items sets both the header layout and the list to GONE; one or more sets both
   * VISIBLE.
   */
  private void verifyItemCount() {
    boolean hasItems = knownForAdapter.getItemCount() > 0;
    knownForLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    knownForRecycler.setVisibility(hasItems ? View.VISIBLE : View.GONE);
  }

  /**
   * Stores the count so setupUi can rebuild the title; a count of 12 titles tab 0 with
   * R.string.tab_photos formatted with 12.
   */
  @Override public void onImagesLoaded(int count) {
    getMvpPresenter().imageCount = count;
    tabPageAdapter.setPageTitle(0, getString(R.string.tab_photos, count));
  }

  /**
   * Retitles tab 1 the same way, keeps the backdrop in the presenter and hands it to a
   * PeopleDetailActivity host.
   */
  @Override public void onTaggedImagesLoaded(int count, String backdropUrl) {
    getMvpPresenter().taggedImageCount = count;
    getMvpPresenter().backdrop = backdropUrl;
    tabPageAdapter.setPageTitle(1, getString(R.string.tab_tagged_in, count));
    if (peopleDetailActivity != null) {
      peopleDetailActivity.setBackdrop(backdropUrl);
    }
  }

  public void openGallery() {
    // Opens the gallery of the photos tab at its first image
    if (tabPageAdapter.getItem(0) instanceof PeopleImagesFragment) {
      ((PeopleImagesFragment) tabPageAdapter.getItem(0)).openGallery(0);
    }
  }

  /**
   * Disabled means not clickable and drawn at 0.2 alpha; enabling restores clickability and full
   * opacity.
   */
  public void setDisableState(@NonNull View view, boolean disabled) {
    view.setClickable(!disabled);
    view.setAlpha(disabled ? 0.2f : 1f);
  }

  @Override public PeopleDetailMvpView getMvpView() {
    return this;
  }
}
