/*
 * Builds and holds the presenters and adapters that screens of the app receive, and hands them out
 * through an activity subcomponent and a fragment subcomponent. A caller goes through Builder,
 * which requires an ApplicationComponent. The constructor then runs initialize, which connects
 * each presenter factory to one of two repository providers that read TmdbRepository or
 * CinephilesRepository from that application component when asked. Most providers are wrapped in
 * DoubleCheck, so each of those objects is created on its first request and then reused for the
 * life of this component, by every ActivityComponentImpl and FragmentComponentImpl it returns. A
 * few presenters and adapters are instead constructed anew inside a single inject call, so each
 * injected screen gets its own.
 */
package com.ixridor.mvp.injection.component;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.mvp.injection.component.ActivityComponent;
import com.ixridor.movievilla.mvp.injection.component.ApplicationComponent;
import com.ixridor.movievilla.mvp.injection.component.FragmentComponent;
import com.ixridor.movievilla.mvp.injection.module.ActivityModule;
import com.ixridor.movievilla.mvp.injection.module.FragmentModule;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity_MembersInjector;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginPresenter;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginPresenter_Factory;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarActivity;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarFragment;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarFragment_MembersInjector;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarPresenter;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarPresenter_Factory;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileActivity;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileFragment;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileFragment_MembersInjector;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfilePresenter;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfilePresenter_Factory;
import com.ixridor.movievilla.ui.account.tmdb.TmdbLoginActivity;
import com.ixridor.movievilla.ui.account.tmdb.TmdbLoginActivity_MembersInjector;
import com.ixridor.movievilla.ui.account.tmdb.TmdbLoginPresenter;
import com.ixridor.movievilla.ui.account.tmdb.TmdbLoginPresenter_Factory;
import com.ixridor.movievilla.ui.common.MoviesActivity;
import com.ixridor.movievilla.ui.common.gallery.GalleryFragment;
import com.ixridor.movievilla.ui.common.gallery.GalleryFragment_MembersInjector;
import com.ixridor.movievilla.ui.common.gallery.GalleryPagerAdapter;
import com.ixridor.movievilla.ui.discover.DiscoverActivity;
import com.ixridor.movievilla.ui.discover.DiscoverFragment;
import com.ixridor.movievilla.ui.discover.DiscoverPresenter;
import com.ixridor.movievilla.ui.discover.DiscoverPresenter_Factory;
import com.ixridor.movievilla.ui.launch.LaunchActivity;
import com.ixridor.movievilla.ui.lists.detail.ListDetailActivity;
import com.ixridor.movievilla.ui.lists.detail.ListDetailFragment;
import com.ixridor.movievilla.ui.lists.detail.ListDetailFragment_MembersInjector;
import com.ixridor.movievilla.ui.lists.detail.ListDetailPresenter;
import com.ixridor.movievilla.ui.lists.detail.ListMoviePosterAdapter;
import com.ixridor.movievilla.ui.lists.detail.ListMoviePosterAdapter_Factory;
import com.ixridor.movievilla.ui.lists.following.FollowingListsFragment;
import com.ixridor.movievilla.ui.lists.following.FollowingListsPresenter;
import com.ixridor.movievilla.ui.lists.following.FollowingListsPresenter_Factory;
import com.ixridor.movievilla.ui.lists.home.ListsHomeActivity;
import com.ixridor.movievilla.ui.lists.list.ListActivity;
import com.ixridor.movievilla.ui.lists.list.ListAdapter;
import com.ixridor.movievilla.ui.lists.list.ListFragment;
import com.ixridor.movievilla.ui.lists.list.ListFragment_MembersInjector;
import com.ixridor.movievilla.ui.lists.list.ListPresenter;
import com.ixridor.movievilla.ui.lists.list.ListPresenter_Factory;
import com.ixridor.movievilla.ui.lists.pub.AbsPublicListPresenter;
import com.ixridor.movievilla.ui.lists.pub.PublicListAdapter;
import com.ixridor.movievilla.ui.lists.pub.PublicListFragment_MembersInjector;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailActivity;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailFragment;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailFragment_MembersInjector;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailPresenter;
import com.ixridor.movievilla.ui.lists.pub.featured.FeaturedListsFragment;
import com.ixridor.movievilla.ui.lists.pub.featured.FeaturedListsPresenter;
import com.ixridor.movievilla.ui.lists.pub.featured.FeaturedListsPresenter_Factory;
import com.ixridor.movievilla.ui.lists.pub.home.PublicListsHomeActivity;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesAdapter_Factory;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.movies.detail.DetailFragment;
import com.ixridor.movievilla.ui.movies.detail.DetailFragment_MembersInjector;
import com.ixridor.movievilla.ui.movies.detail.DetailPresenter;
import com.ixridor.movievilla.ui.movies.detail.collection.MovieCollectionFragment;
import com.ixridor.movievilla.ui.movies.detail.collection.MovieCollectionPresenter;
import com.ixridor.movievilla.ui.movies.detail.collection.MovieCollectionPresenter_Factory;
import com.ixridor.movievilla.ui.movies.detail.gallery.GalleryActivity;
import com.ixridor.movievilla.ui.movies.detail.gallery.GalleryActivity_MembersInjector;
import com.ixridor.movievilla.ui.movies.detail.gallery.GalleryPresenter;
import com.ixridor.movievilla.ui.movies.detail.gallery.GalleryPresenter_Factory;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesAdapter;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesAdapter_Factory;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesFragment;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesFragment_MembersInjector;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesPresenter;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesPresenter_Factory;
import com.ixridor.movievilla.ui.movies.detail.people.CastAdapter;
import com.ixridor.movievilla.ui.movies.detail.people.CastAdapter_Factory;
import com.ixridor.movievilla.ui.movies.detail.people.CrewAdapter;
import com.ixridor.movievilla.ui.movies.detail.people.CrewAdapter_Factory;
import com.ixridor.movievilla.ui.movies.detail.recommended.RecommendedFragment;
import com.ixridor.movievilla.ui.movies.detail.recommended.RecommendedPresenter;
import com.ixridor.movievilla.ui.movies.detail.recommended.RecommendedPresenter_Factory;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedFragment;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedMiniAdapter;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedMiniAdapter_Factory;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedPresenter;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedPresenter_Factory;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewAdapter;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewAdapter_Factory;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewFragment;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewFragment_MembersInjector;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewPresenter;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewPresenter_Factory;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosAdapter;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosAdapter_Factory;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosFragment;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosFragment_MembersInjector;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosPresenter;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosPresenter_Factory;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.movies.home.genre.GenreMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.genre.GenreMoviesPresenter;
import com.ixridor.movievilla.ui.movies.home.genre.GenreMoviesPresenter_Factory;
import com.ixridor.movievilla.ui.movies.home.genre.detail.GenreDetailActivity;
import com.ixridor.movievilla.ui.movies.home.genre.list.GenresAdapter;
import com.ixridor.movievilla.ui.movies.home.genre.list.GenresAdapter_Factory;
import com.ixridor.movievilla.ui.movies.home.genre.list.GenresFragment;
import com.ixridor.movievilla.ui.movies.home.genre.list.GenresFragment_MembersInjector;
import com.ixridor.movievilla.ui.movies.home.genre.list.GenresPresenter;
import com.ixridor.movievilla.ui.movies.home.rated.RatedMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.rated.RatedMoviesPresenter;
import com.ixridor.movievilla.ui.movies.home.rated.RatedMoviesPresenter_Factory;
import com.ixridor.movievilla.ui.movies.home.recommended.RecommendedMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.recommended.RecommendedMoviesPresenter;
import com.ixridor.movievilla.ui.movies.home.recommended.RecommendedMoviesPresenter_Factory;
import com.ixridor.movievilla.ui.movies.home.top.TopMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.top.TopMoviesPresenter;
import com.ixridor.movievilla.ui.movies.home.top.TopMoviesPresenter_Factory;
import com.ixridor.movievilla.ui.movies.home.upcoming.UpcomingMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.upcoming.UpcomingMoviesPresenter;
import com.ixridor.movievilla.ui.movies.home.upcoming.UpcomingMoviesPresenter_Factory;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailActivity;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailFragment;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailFragment_MembersInjector;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailPresenter;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailPresenter_Factory;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryActivity;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryActivity_MembersInjector;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryPresenter;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryPresenter_Factory;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesAdapter;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesAdapter_Factory;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesFragment;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesFragment_MembersInjector;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesPresenter;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesPresenter_Factory;
import com.ixridor.movievilla.ui.people.detail.known.KnownForFragment;
import com.ixridor.movievilla.ui.people.detail.known.KnownForMiniAdapter;
import com.ixridor.movievilla.ui.people.detail.known.KnownForMiniAdapter_Factory;
import com.ixridor.movievilla.ui.people.detail.known.KnownForPresenter;
import com.ixridor.movievilla.ui.people.detail.known.KnownForPresenter_Factory;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesAdapter;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesAdapter_Factory;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesFragment;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesFragment_MembersInjector;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesPresenter;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesPresenter_Factory;
import com.ixridor.movievilla.ui.people.home.PeopleHomeActivity;
import com.ixridor.movievilla.ui.people.popular.PopularPeopleFragment;
import com.ixridor.movievilla.ui.people.popular.PopularPeopleFragment_MembersInjector;
import com.ixridor.movievilla.ui.people.popular.PopularPeoplePresenter;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.ui.search.list.SearchListFragment;
import com.ixridor.movievilla.ui.search.list.SearchListFragment_MembersInjector;
import com.ixridor.movievilla.ui.search.list.SearchListPresenter;
import com.ixridor.movievilla.ui.search.list.SearchListPresenter_Factory;
import com.ixridor.movievilla.ui.search.movie.SearchMovieFragment;
import com.ixridor.movievilla.ui.search.movie.SearchMovieFragment_MembersInjector;
import com.ixridor.movievilla.ui.search.movie.SearchMoviePresenter;
import com.ixridor.movievilla.ui.search.movie.SearchMoviePresenter_Factory;
import com.ixridor.movievilla.ui.search.people.SearchPeopleAdapter;
import com.ixridor.movievilla.ui.search.people.SearchPeopleAdapter_Factory;
import com.ixridor.movievilla.ui.search.people.SearchPeopleFragment;
import com.ixridor.movievilla.ui.search.people.SearchPeopleFragment_MembersInjector;
import com.ixridor.movievilla.ui.search.people.SearchPeoplePresenter;
import com.ixridor.movievilla.ui.search.people.SearchPeoplePresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance owns one set of cached presenters and adapters, so whatever keeps this component
 * alive decides how long those objects live and which screens end up sharing them.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Reads TmdbRepository from the application component on each get(). Because the presenter
   * factories that take it are wrapped in DoubleCheck, the repository is fetched once per
   * presenter when that presenter is first built, not on each injection.
   */
  private Provider<TmdbRepository> tmdbRepositoryProvider;

  /**
   * This field and the provider fields below it hold DoubleCheck wrappers assigned in initialize,
   * so within one component each returns a single object. All of them are null until the
   * constructor has finished running initialize.
   */
  private Provider<GalleryPresenter> galleryPresenterProvider;

  private Provider<PeopleGalleryPresenter> peopleGalleryPresenterProvider;

  private Provider<TmdbLoginPresenter> tmdbLoginPresenterProvider;

  /**
   * Same pattern as tmdbRepositoryProvider but for CinephilesRepository; it feeds
   * CinephilesLoginPresenter, ListPresenter, AvatarPresenter, ProfilePresenter,
   * SearchListPresenter, FeaturedListsPresenter and FollowingListsPresenter.
   */
  private Provider<CinephilesRepository> cinephilesRepositoryProvider;

  private Provider<CinephilesLoginPresenter> cinephilesLoginPresenterProvider;

  private Provider<GenresAdapter> genresAdapterProvider;

  private Provider<RecommendedMoviesPresenter> recommendedMoviesPresenterProvider;

  /**
   * The single MoviesAdapter object from this provider goes to every fragment whose inject helper
   * asks for a MoviesAdapter, so those fragments hold the same adapter instance.
   */
  private Provider<MoviesAdapter> moviesAdapterProvider;

  private Provider<TopMoviesPresenter> topMoviesPresenterProvider;

  private Provider<UpcomingMoviesPresenter> upcomingMoviesPresenterProvider;

  private Provider<RatedMoviesPresenter> ratedMoviesPresenterProvider;

  private Provider<GenreMoviesPresenter> genreMoviesPresenterProvider;

  private Provider<ReviewPresenter> reviewPresenterProvider;

  private Provider<ReviewAdapter> reviewAdapterProvider;

  private Provider<RelatedPresenter> relatedPresenterProvider;

  private Provider<SearchMoviePresenter> searchMoviePresenterProvider;

  private Provider<SearchPeoplePresenter> searchPeoplePresenterProvider;

  private Provider<SearchPeopleAdapter> searchPeopleAdapterProvider;

  private Provider<PeopleDetailPresenter> peopleDetailPresenterProvider;

  private Provider<KnownForMiniAdapter> knownForMiniAdapterProvider;

  private Provider<ListPresenter> listPresenterProvider;

  private Provider<ListMoviePosterAdapter> listMoviePosterAdapterProvider;

  private Provider<AvatarPresenter> avatarPresenterProvider;

  private Provider<CastAdapter> castAdapterProvider;

  private Provider<CrewAdapter> crewAdapterProvider;

  private Provider<RelatedMiniAdapter> relatedMiniAdapterProvider;

  private Provider<MovieImagesPresenter> movieImagesPresenterProvider;

  private Provider<MovieImagesAdapter> movieImagesAdapterProvider;

  private Provider<MovieVideosPresenter> movieVideosPresenterProvider;

  private Provider<MovieVideosAdapter> movieVideosAdapterProvider;

  private Provider<RecommendedPresenter> recommendedPresenterProvider;

  private Provider<PeopleImagesPresenter> peopleImagesPresenterProvider;

  private Provider<PeopleImagesAdapter> peopleImagesAdapterProvider;

  private Provider<PeopleTaggedImagesPresenter> peopleTaggedImagesPresenterProvider;

  private Provider<PeopleTaggedImagesAdapter> peopleTaggedImagesAdapterProvider;

  private Provider<KnownForPresenter> knownForPresenterProvider;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private Provider<MovieCollectionPresenter> movieCollectionPresenterProvider;

  private Provider<DiscoverPresenter> discoverPresenterProvider;

  private Provider<SearchListPresenter> searchListPresenterProvider;

  private Provider<FeaturedListsPresenter> featuredListsPresenterProvider;

  private Provider<FollowingListsPresenter> followingListsPresenterProvider;

  /**
   * Kept so FragmentComponentImpl can build its uncached presenters by calling tmdbRepository() or
   * cinephilesRepository() directly instead of going through a provider field.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * application component.
   */
  private DaggerConfigPersistentComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // Has to run in the constructor, before any subcomponent exists, because the inner classes
    // read the provider fields that initialize assigns; a subcomponent made earlier would call
    // get() on null.
    initialize(applicationComponent);
  }

  /**
   * Entry point for construction: set the application component on the returned Builder, then call
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Wires the repositories from the application component into scoped presenter and adapter providers.
  private void initialize(ApplicationComponent component) {

    // Must be assigned before any factory below that takes it: each create call receives the
    // field's current value, so moving this assignment down would pass null into those factories.
    this.tmdbRepositoryProvider = new ApplicationTmdbRepositoryProvider(component);

    // DoubleCheck.provider defers creation to the first get() and caches the result behind a lock,
    // so building the graph here touches no repository. GalleryActivity is the only consumer of
    // this presenter.
    this.galleryPresenterProvider =
        DoubleCheck.provider(GalleryPresenter_Factory.create(tmdbRepositoryProvider));

    // Consumed only by PeopleGalleryActivity, through the same TMDB-backed source as the movie
    // gallery presenter.
    this.peopleGalleryPresenterProvider =
        DoubleCheck.provider(PeopleGalleryPresenter_Factory.create(tmdbRepositoryProvider));

    this.tmdbLoginPresenterProvider =
        DoubleCheck.provider(TmdbLoginPresenter_Factory.create(tmdbRepositoryProvider));

    // Follows the same ordering rule as the TMDB provider; it has to be set before
    // CinephilesLoginPresenter_Factory and the other Cinephiles-backed factories further down
    // receive it.
    this.cinephilesRepositoryProvider = new ApplicationCinephilesRepositoryProvider(component);

    this.cinephilesLoginPresenterProvider =
        DoubleCheck.provider(CinephilesLoginPresenter_Factory.create(cinephilesRepositoryProvider));

    // Adapters with no dependencies take no provider argument but are still cached, so every
    // GenresFragment injected through this component receives the same GenresAdapter.
    this.genresAdapterProvider = DoubleCheck.provider(GenresAdapter_Factory.create());

    // The movie-list presenters from here on each get their own cached instance, even though the
    // fragments that use them share one adapter.
    this.recommendedMoviesPresenterProvider =
        DoubleCheck.provider(RecommendedMoviesPresenter_Factory.create(tmdbRepositoryProvider));

    // Reused by eleven fragment inject helpers, from RecommendedMoviesFragment through
    // DiscoverFragment, including SearchMovieFragment, KnownForFragment and
    // MovieCollectionFragment.
    this.moviesAdapterProvider = DoubleCheck.provider(MoviesAdapter_Factory.create());

    this.topMoviesPresenterProvider =
        DoubleCheck.provider(TopMoviesPresenter_Factory.create(tmdbRepositoryProvider));

    this.upcomingMoviesPresenterProvider =
        DoubleCheck.provider(UpcomingMoviesPresenter_Factory.create(tmdbRepositoryProvider));

    this.ratedMoviesPresenterProvider =
        DoubleCheck.provider(RatedMoviesPresenter_Factory.create(tmdbRepositoryProvider));

    this.genreMoviesPresenterProvider =
        DoubleCheck.provider(GenreMoviesPresenter_Factory.create(tmdbRepositoryProvider));

    this.reviewPresenterProvider =
        DoubleCheck.provider(ReviewPresenter_Factory.create(tmdbRepositoryProvider));

    // ReviewFragment is the sole user of this adapter; it is cached like the rest.
    this.reviewAdapterProvider = DoubleCheck.provider(ReviewAdapter_Factory.create());

    this.relatedPresenterProvider =
        DoubleCheck.provider(RelatedPresenter_Factory.create(tmdbRepositoryProvider));

    this.searchMoviePresenterProvider =
        DoubleCheck.provider(SearchMoviePresenter_Factory.create(tmdbRepositoryProvider));

    this.searchPeoplePresenterProvider =
        DoubleCheck.provider(SearchPeoplePresenter_Factory.create(tmdbRepositoryProvider));

    // Shared by SearchPeopleFragment and PopularPeopleFragment, which receive the same
    // SearchPeopleAdapter object.
    this.searchPeopleAdapterProvider = DoubleCheck.provider(SearchPeopleAdapter_Factory.create());

    this.peopleDetailPresenterProvider =
        DoubleCheck.provider(PeopleDetailPresenter_Factory.create(tmdbRepositoryProvider));

    // Given to PeopleDetailFragment through injectKnownForAdapter; KnownForFragment takes the
    // shared MoviesAdapter instead.
    this.knownForMiniAdapterProvider = DoubleCheck.provider(KnownForMiniAdapter_Factory.create());

    // ListPresenter reads from CinephilesRepository, unlike the movie presenters above, which all
    // read from the TMDB provider.
    this.listPresenterProvider =
        DoubleCheck.provider(ListPresenter_Factory.create(cinephilesRepositoryProvider));

    // Shared by ListDetailFragment and PublicListDetailFragment, which receive the same
    // ListMoviePosterAdapter object.
    this.listMoviePosterAdapterProvider =
        DoubleCheck.provider(ListMoviePosterAdapter_Factory.create());

    this.avatarPresenterProvider =
        DoubleCheck.provider(AvatarPresenter_Factory.create(cinephilesRepositoryProvider));

    // CastAdapter, CrewAdapter and RelatedMiniAdapter are all injected into DetailFragment
    // together; each is its own cached object.
    this.castAdapterProvider = DoubleCheck.provider(CastAdapter_Factory.create());

    this.crewAdapterProvider = DoubleCheck.provider(CrewAdapter_Factory.create());

    this.relatedMiniAdapterProvider = DoubleCheck.provider(RelatedMiniAdapter_Factory.create());

    // Images and videos each pair a TMDB-backed presenter with their own cached adapter, injected
    // together into the matching fragment.
    this.movieImagesPresenterProvider =
        DoubleCheck.provider(MovieImagesPresenter_Factory.create(tmdbRepositoryProvider));

    this.movieImagesAdapterProvider = DoubleCheck.provider(MovieImagesAdapter_Factory.create());

    this.movieVideosPresenterProvider =
        DoubleCheck.provider(MovieVideosPresenter_Factory.create(tmdbRepositoryProvider));

    this.movieVideosAdapterProvider = DoubleCheck.provider(MovieVideosAdapter_Factory.create());

    this.recommendedPresenterProvider =
        DoubleCheck.provider(RecommendedPresenter_Factory.create(tmdbRepositoryProvider));

    this.peopleImagesPresenterProvider =
        DoubleCheck.provider(PeopleImagesPresenter_Factory.create(tmdbRepositoryProvider));

    this.peopleImagesAdapterProvider = DoubleCheck.provider(PeopleImagesAdapter_Factory.create());

    this.peopleTaggedImagesPresenterProvider =
        DoubleCheck.provider(PeopleTaggedImagesPresenter_Factory.create(tmdbRepositoryProvider));

    this.peopleTaggedImagesAdapterProvider =
        DoubleCheck.provider(PeopleTaggedImagesAdapter_Factory.create());

    // KnownForPresenter pairs with the shared MoviesAdapter when KnownForFragment is injected.
    this.knownForPresenterProvider =
        DoubleCheck.provider(KnownForPresenter_Factory.create(tmdbRepositoryProvider));

    // ProfilePresenter is the only member ProfileFragment receives.
    this.profilePresenterProvider =
        DoubleCheck.provider(ProfilePresenter_Factory.create(cinephilesRepositoryProvider));

    this.movieCollectionPresenterProvider =
        DoubleCheck.provider(MovieCollectionPresenter_Factory.create(tmdbRepositoryProvider));

    this.discoverPresenterProvider =
        DoubleCheck.provider(DiscoverPresenter_Factory.create(tmdbRepositoryProvider));

    // SearchListPresenter, FeaturedListsPresenter and FollowingListsPresenter all draw on
    // CinephilesRepository and are cached separately, even though two of their fragments go
    // through PublicListFragment_MembersInjector.
    this.searchListPresenterProvider =
        DoubleCheck.provider(SearchListPresenter_Factory.create(cinephilesRepositoryProvider));

    this.featuredListsPresenterProvider =
        DoubleCheck.provider(FeaturedListsPresenter_Factory.create(cinephilesRepositoryProvider));

    this.followingListsPresenterProvider =
        DoubleCheck.provider(FollowingListsPresenter_Factory.create(cinephilesRepositoryProvider));
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // Preconditions.checkNotNull throws NullPointerException on a null module, so a bad call fails
    // here rather than later.
    Preconditions.checkNotNull(activityModule);
    // Each call returns a new ActivityComponentImpl, but since it is an inner class reading this
    // component's provider fields, the presenters it hands out are the same objects across every
    // activity component made here.
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    // Throws NullPointerException on a null module. Each call returns a new FragmentComponentImpl
    // that shares this component's cached providers, so only the objects built with new inside its
    // helpers differ between calls.
    Preconditions.checkNotNull(fragmentModule);
    return new FragmentComponentImpl(fragmentModule);
  }

  /**
   * Collects the one required dependency before the component can be constructed.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Rejects null at once with NullPointerException; a second call replaces the stored value.
     * Returns the builder so the call can be chained into build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ConfigPersistentComponent build() {
      // Throws IllegalStateException if applicationComponent was never called, so no component can
      // exist without its repository source.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerConfigPersistentComponent(applicationComponent);
    }
  }

  /**
   * Non-static so its helpers can read the enclosing component's providers. Four activity types
   * receive a presenter here; the remaining overloads have empty bodies.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private ActivityComponentImpl(ActivityModule activityModule) {}

    /**
     * Calls get() on the cached provider, so every GalleryActivity instance injected through this
     * component receives the same GalleryPresenter.
     */
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      GalleryActivity_MembersInjector.injectPresenter(instance, galleryPresenterProvider.get());

      return instance;
    }

    private PeopleGalleryActivity injectPeopleGalleryActivity(PeopleGalleryActivity instance) {
      PeopleGalleryActivity_MembersInjector.injectPresenter(
          instance, peopleGalleryPresenterProvider.get());

      return instance;
    }

    /**
     * TmdbLoginActivity gets its presenter from the TMDB-backed provider, cached for the
     * component's lifetime.
     */
    private TmdbLoginActivity injectTmdbLoginActivity(TmdbLoginActivity instance) {
      TmdbLoginActivity_MembersInjector.injectPresenter(instance, tmdbLoginPresenterProvider.get());

      return instance;
    }

    /**
     * The presenter here is backed by CinephilesRepository, the only activity presenter in this
     * class that is.
     */
    private CinephilesLoginActivity injectCinephilesLoginActivity(CinephilesLoginActivity instance) {
      CinephilesLoginActivity_MembersInjector.injectPresenter(
          instance, cinephilesLoginPresenterProvider.get());

      return instance;
    }

    /**
     * The public overloads only forward to the private helpers and discard the instance those
     * helpers return.
     */
    @Override
    public void inject(GalleryActivity activity) {
      injectGalleryActivity(activity);
    }

    @Override
    public void inject(PeopleGalleryActivity activity) {
      injectPeopleGalleryActivity(activity);
    }

    @Override
    public void inject(TmdbLoginActivity activity) {
      injectTmdbLoginActivity(activity);
    }

    @Override
    public void inject(CinephilesLoginActivity activity) {
      injectCinephilesLoginActivity(activity);
    }

    /**
     * From this overload to the end of the class, inject does nothing, so these activities receive
     * no members from this component.
     */
    @Override
    public void inject(AboutActivity activity) {}

    @Override
    public void inject(AvatarActivity activity) {}

    @Override
    public void inject(ProfileActivity activity) {}

    @Override
    public void inject(MoviesActivity activity) {}

    @Override
    public void inject(DiscoverActivity activity) {}

    @Override
    public void inject(LaunchActivity activity) {}

    @Override
    public void inject(ListDetailActivity activity) {}

    @Override
    public void inject(ListsHomeActivity activity) {}

    @Override
    public void inject(ListActivity activity) {}

    @Override
    public void inject(PublicListDetailActivity activity) {}

    @Override
    public void inject(PublicListsHomeActivity activity) {}

    @Override
    public void inject(DetailActivity activity) {}

    @Override
    public void inject(MoviesHomeActivity activity) {}

    @Override
    public void inject(GenreDetailActivity activity) {}

    @Override
    public void inject(PeopleDetailActivity activity) {}

    @Override
    public void inject(PeopleHomeActivity activity) {}

    @Override
    public void inject(SearchActivity activity) {}
  }

  /**
   * Like ActivityComponentImpl, reads the outer providers. For five presenters (genres, list
   * detail, movie detail, popular people, public list detail) it instead calls the application
   * component directly, so those presenters are new objects on each injection.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private FragmentComponentImpl(FragmentModule fragmentModule) {}

    /**
     * GenresPresenter is built fresh but GenresAdapter comes from the cached provider, so two
     * GenresFragments injected here share an adapter but not a presenter.
     */
    private GenresFragment injectGenresFragment(GenresFragment instance) {
      GenresFragment_MembersInjector.injectPresenter(instance, getGenresPresenter());
      GenresFragment_MembersInjector.injectAdapter(instance, genresAdapterProvider.get());

      return instance;
    }

    /**
     * Calls tmdbRepository() each time and wraps it in a new GenresPresenter; a null from the
     * application component raises NullPointerException with the message shown instead of reaching
     * the presenter's constructor.
     */
    private GenresPresenter getGenresPresenter() {
      return new GenresPresenter(
          Preconditions.checkNotNull(
              applicationComponent.tmdbRepository(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Goes through MoviesFragment_MembersInjector, the injector the other movie-list fragments
     * use, so among those fragments only the presenter differs and the adapter is always the
     * shared MoviesAdapter.
     */
    private RecommendedMoviesFragment injectRecommendedMoviesFragment(
        RecommendedMoviesFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(
          instance, recommendedMoviesPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    private TopMoviesFragment injectTopMoviesFragment(TopMoviesFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(instance, topMoviesPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    private UpcomingMoviesFragment injectUpcomingMoviesFragment(UpcomingMoviesFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(
          instance, upcomingMoviesPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    private RatedMoviesFragment injectRatedMoviesFragment(RatedMoviesFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(instance, ratedMoviesPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    /**
     * GenreMoviesFragment follows the same shape: its own cached presenter plus the shared
     * MoviesAdapter.
     */
    private GenreMoviesFragment injectGenreMoviesFragment(GenreMoviesFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(instance, genreMoviesPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    /**
     * ReviewFragment has its own members injector and adapter rather than the movie-list ones.
     */
    private ReviewFragment injectReviewFragment(ReviewFragment instance) {
      ReviewFragment_MembersInjector.injectPresenter(instance, reviewPresenterProvider.get());
      ReviewFragment_MembersInjector.injectAdapter(instance, reviewAdapterProvider.get());

      return instance;
    }

    /**
     * RelatedFragment receives the full shared MoviesAdapter, separate from the RelatedMiniAdapter
     * that DetailFragment receives.
     */
    private RelatedFragment injectRelatedFragment(RelatedFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(instance, relatedPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    /**
     * GalleryPagerAdapter is created with new on each call, so every GalleryFragment gets its own
     * adapter; no presenter is set.
     */
    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      GalleryFragment_MembersInjector.injectAdapter(instance, new GalleryPagerAdapter());

      return instance;
    }

    /**
     * SearchMovieFragment has its own injector but still receives the shared MoviesAdapter.
     */
    private SearchMovieFragment injectSearchMovieFragment(SearchMovieFragment instance) {
      SearchMovieFragment_MembersInjector.injectPresenter(
          instance, searchMoviePresenterProvider.get());
      SearchMovieFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    private SearchPeopleFragment injectSearchPeopleFragment(SearchPeopleFragment instance) {
      SearchPeopleFragment_MembersInjector.injectPresenter(
          instance, searchPeoplePresenterProvider.get());
      SearchPeopleFragment_MembersInjector.injectAdapter(instance, searchPeopleAdapterProvider.get());

      return instance;
    }

    /**
     * Sets a cached presenter and the cached KnownForMiniAdapter through injectKnownForAdapter
     * rather than an injectAdapter method.
     */
    private PeopleDetailFragment injectPeopleDetailFragment(PeopleDetailFragment instance) {
      PeopleDetailFragment_MembersInjector.injectPresenter(
          instance, peopleDetailPresenterProvider.get());
      PeopleDetailFragment_MembersInjector.injectKnownForAdapter(
          instance, knownForMiniAdapterProvider.get());

      return instance;
    }

    /**
     * The presenter is cached, but ListAdapter is created with new here, so each ListFragment
     * holds a distinct adapter.
     */
    private ListFragment injectListFragment(ListFragment instance) {
      ListFragment_MembersInjector.injectPresenter(instance, listPresenterProvider.get());
      ListFragment_MembersInjector.injectAdapter(instance, new ListAdapter());

      return instance;
    }

    /**
     * Pairs a new ListDetailPresenter from getListDetailPresenter with the cached
     * ListMoviePosterAdapter that PublicListDetailFragment also receives.
     */
    private ListDetailFragment injectListDetailFragment(ListDetailFragment instance) {
      ListDetailFragment_MembersInjector.injectPresenter(instance, getListDetailPresenter());
      ListDetailFragment_MembersInjector.injectAdapter(
          instance, listMoviePosterAdapterProvider.get());

      return instance;
    }

    /**
     * Reads cinephilesRepository() on each call; a null return becomes NullPointerException with
     * the message shown.
     */
    private ListDetailPresenter getListDetailPresenter() {
      return new ListDetailPresenter(
          Preconditions.checkNotNull(
              applicationComponent.cinephilesRepository(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * AvatarFragment receives only its presenter.
     */
    private AvatarFragment injectAvatarFragment(AvatarFragment instance) {
      AvatarFragment_MembersInjector.injectPresenter(instance, avatarPresenterProvider.get());

      return instance;
    }

    /**
     * Sets four members: a new DetailPresenter and three separately cached adapters, each through
     * its own injector method.
     */
    private DetailFragment injectDetailFragment(DetailFragment instance) {
      DetailFragment_MembersInjector.injectPresenter(instance, getDetailPresenter());
      DetailFragment_MembersInjector.injectCastAdapter(instance, castAdapterProvider.get());
      DetailFragment_MembersInjector.injectCrewAdapter(instance, crewAdapterProvider.get());
      DetailFragment_MembersInjector.injectRelatedAdapter(instance, relatedMiniAdapterProvider.get());

      return instance;
    }

    /**
     * Builds a new DetailPresenter per injection from tmdbRepository(), with the same null check
     * as the other uncached presenters.
     */
    private DetailPresenter getDetailPresenter() {
      return new DetailPresenter(
          Preconditions.checkNotNull(
              applicationComponent.tmdbRepository(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Images and videos fragments each take their own cached presenter and adapter rather than the
     * shared movie-list ones.
     */
    private MovieImagesFragment injectMovieImagesFragment(MovieImagesFragment instance) {
      MovieImagesFragment_MembersInjector.injectPresenter(
          instance, movieImagesPresenterProvider.get());
      MovieImagesFragment_MembersInjector.injectAdapter(instance, movieImagesAdapterProvider.get());

      return instance;
    }

    private MovieVideosFragment injectMovieVideosFragment(MovieVideosFragment instance) {
      MovieVideosFragment_MembersInjector.injectPresenter(
          instance, movieVideosPresenterProvider.get());
      MovieVideosFragment_MembersInjector.injectAdapter(instance, movieVideosAdapterProvider.get());

      return instance;
    }

    private RecommendedFragment injectRecommendedFragment(RecommendedFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(instance, recommendedPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    private PeopleImagesFragment injectPeopleImagesFragment(PeopleImagesFragment instance) {
      PeopleImagesFragment_MembersInjector.injectPresenter(
          instance, peopleImagesPresenterProvider.get());
      PeopleImagesFragment_MembersInjector.injectAdapter(
          instance, peopleImagesAdapterProvider.get());

      return instance;
    }

    private PeopleTaggedImagesFragment injectPeopleTaggedImagesFragment(
        PeopleTaggedImagesFragment instance) {
      PeopleTaggedImagesFragment_MembersInjector.injectPresenter(
          instance, peopleTaggedImagesPresenterProvider.get());
      PeopleTaggedImagesFragment_MembersInjector.injectAdapter(
          instance, peopleTaggedImagesAdapterProvider.get());

      return instance;
    }

    /**
     * KnownForFragment uses the movie-list injector, so it receives the shared MoviesAdapter, not
     * KnownForMiniAdapter.
     */
    private KnownForFragment injectKnownForFragment(KnownForFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(instance, knownForPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    /**
     * Reuses searchPeopleAdapterProvider, so this fragment and SearchPeopleFragment hold the same
     * adapter object, while the presenter is built fresh each time.
     */
    private PopularPeopleFragment injectPopularPeopleFragment(PopularPeopleFragment instance) {
      PopularPeopleFragment_MembersInjector.injectPresenter(instance, getPopularPeoplePresenter());
      PopularPeopleFragment_MembersInjector.injectAdapter(
          instance, searchPeopleAdapterProvider.get());

      return instance;
    }

    /**
     * Creates a new PopularPeoplePresenter on each call from tmdbRepository(); a null repository
     * raises NullPointerException here.
     */
    private PopularPeoplePresenter getPopularPeoplePresenter() {
      return new PopularPeoplePresenter(
          Preconditions.checkNotNull(
              applicationComponent.tmdbRepository(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenterProvider.get());

      return instance;
    }

    /**
     * MovieCollectionFragment and DiscoverFragment both pair their own cached presenter with the
     * shared MoviesAdapter.
     */
    private MovieCollectionFragment injectMovieCollectionFragment(
        MovieCollectionFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(
          instance, movieCollectionPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
      MoviesFragment_MembersInjector.injectPresenter(instance, discoverPresenterProvider.get());
      MoviesFragment_MembersInjector.injectAdapter(instance, moviesAdapterProvider.get());

      return instance;
    }

    /**
     * PublicListAdapter is new per injection, and SearchListFragment has its own members injector
     * rather than PublicListFragment_MembersInjector.
     */
    private SearchListFragment injectSearchListFragment(SearchListFragment instance) {
      SearchListFragment_MembersInjector.injectPresenter(
          instance, searchListPresenterProvider.get());
      SearchListFragment_MembersInjector.injectAdapter(instance, new PublicListAdapter());

      return instance;
    }

    /**
     * A new PublicListDetailPresenter each time, paired with the cached ListMoviePosterAdapter
     * shared with ListDetailFragment.
     */
    private PublicListDetailFragment injectPublicListDetailFragment(
        PublicListDetailFragment instance) {
      PublicListDetailFragment_MembersInjector.injectPresenter(instance, getPublicListDetailPresenter());
      PublicListDetailFragment_MembersInjector.injectAdapter(
          instance, listMoviePosterAdapterProvider.get());

      return instance;
    }

    /**
     * Reads cinephilesRepository() on each call; a null return raises NullPointerException with
     * the message shown.
     */
    private PublicListDetailPresenter getPublicListDetailPresenter() {
      return new PublicListDetailPresenter(
          Preconditions.checkNotNull(
              applicationComponent.cinephilesRepository(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Featured and following list fragments both go through PublicListFragment_MembersInjector;
     * each gets a new PublicListAdapter and its own cached presenter.
     */
    private FeaturedListsFragment injectFeaturedListsFragment(FeaturedListsFragment instance) {
      PublicListFragment_MembersInjector.injectPresenter(
          instance, featuredListsPresenterProvider.get());
      PublicListFragment_MembersInjector.injectAdapter(instance, new PublicListAdapter());

      return instance;
    }

    private FollowingListsFragment injectFollowingListsFragment(FollowingListsFragment instance) {
      PublicListFragment_MembersInjector.injectPresenter(
          instance, followingListsPresenterProvider.get());
      PublicListFragment_MembersInjector.injectAdapter(instance, new PublicListAdapter());

      return instance;
    }

    /**
     * Each override forwards to the matching helper. Java picks the overload from the argument's
     * compile-time type, so callers must pass the concrete fragment type to reach the right
     * helper.
     */
    @Override
    public void inject(GenresFragment fragment) {
      injectGenresFragment(fragment);
    }

    @Override
    public void inject(RecommendedMoviesFragment fragment) {
      injectRecommendedMoviesFragment(fragment);
    }

    @Override
    public void inject(TopMoviesFragment fragment) {
      injectTopMoviesFragment(fragment);
    }

    @Override
    public void inject(UpcomingMoviesFragment fragment) {
      injectUpcomingMoviesFragment(fragment);
    }

    @Override
    public void inject(RatedMoviesFragment fragment) {
      injectRatedMoviesFragment(fragment);
    }

    @Override
    public void inject(GenreMoviesFragment fragment) {
      injectGenreMoviesFragment(fragment);
    }

    @Override
    public void inject(ReviewFragment fragment) {
      injectReviewFragment(fragment);
    }

    @Override
    public void inject(RelatedFragment fragment) {
      injectRelatedFragment(fragment);
    }

    @Override
    public void inject(GalleryFragment fragment) {
      injectGalleryFragment(fragment);
    }

    @Override
    public void inject(SearchMovieFragment fragment) {
      injectSearchMovieFragment(fragment);
    }

    @Override
    public void inject(SearchPeopleFragment fragment) {
      injectSearchPeopleFragment(fragment);
    }

    @Override
    public void inject(PeopleDetailFragment fragment) {
      injectPeopleDetailFragment(fragment);
    }

    @Override
    public void inject(ListFragment fragment) {
      injectListFragment(fragment);
    }

    @Override
    public void inject(ListDetailFragment fragment) {
      injectListDetailFragment(fragment);
    }

    @Override
    public void inject(AvatarFragment fragment) {
      injectAvatarFragment(fragment);
    }

    @Override
    public void inject(DetailFragment fragment) {
      injectDetailFragment(fragment);
    }

    @Override
    public void inject(MovieImagesFragment fragment) {
      injectMovieImagesFragment(fragment);
    }

    @Override
    public void inject(MovieVideosFragment fragment) {
      injectMovieVideosFragment(fragment);
    }

    @Override
    public void inject(RecommendedFragment fragment) {
      injectRecommendedFragment(fragment);
    }

    @Override
    public void inject(PeopleImagesFragment fragment) {
      injectPeopleImagesFragment(fragment);
    }

    @Override
    public void inject(PeopleTaggedImagesFragment fragment) {
      injectPeopleTaggedImagesFragment(fragment);
    }

    @Override
    public void inject(KnownForFragment fragment) {
      injectKnownForFragment(fragment);
    }

    @Override
    public void inject(PopularPeopleFragment fragment) {
      injectPopularPeopleFragment(fragment);
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    @Override
    public void inject(MovieCollectionFragment fragment) {
      injectMovieCollectionFragment(fragment);
    }

    @Override
    public void inject(DiscoverFragment fragment) {
      injectDiscoverFragment(fragment);
    }

    @Override
    public void inject(SearchListFragment fragment) {
      injectSearchListFragment(fragment);
    }

    @Override
    public void inject(PublicListDetailFragment fragment) {
      injectPublicListDetailFragment(fragment);
    }

    @Override
    public void inject(FeaturedListsFragment fragment) {
      injectFeaturedListsFragment(fragment);
    }

    @Override
    public void inject(FollowingListsFragment fragment) {
      injectFollowingListsFragment(fragment);
    }
  }

  /**
   * Adapts the application component's tmdbRepository() method to Provider so factories can take
   * it as a dependency; it caches nothing itself.
   */
  private static class ApplicationTmdbRepositoryProvider implements Provider<TmdbRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationTmdbRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TmdbRepository get() {
      // Calls through on each get(); a null return becomes NullPointerException with this message
      // when a presenter is first built.
      return Preconditions.checkNotNull(
          applicationComponent.tmdbRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter as the TMDB one, for cinephilesRepository(); it too caches nothing and calls
   * through on each get().
   */
  private static class ApplicationCinephilesRepositoryProvider
      implements Provider<CinephilesRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationCinephilesRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CinephilesRepository get() {
      // A null CinephilesRepository fails here with NullPointerException instead of reaching a
      // presenter constructor.
      return Preconditions.checkNotNull(
          applicationComponent.cinephilesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
