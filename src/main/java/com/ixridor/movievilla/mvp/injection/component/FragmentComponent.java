/*
 * Dagger subcomponent whose only job is members injection: each method fills the @Inject fields of
 * one fragment type. BaseMvpFragment.fragmentComponent() builds a new instance on every call, from
 * the ConfigPersistentComponent stored under that fragment's id, with a FragmentModule wrapping
 * the fragment. Bindings marked @PerFragment live as long as that one subcomponent instance, while
 * anything the parent component scopes is shared by every subcomponent built from it. A fragment
 * calls inject(this) from its own code, so it must have a matching method here.
 */
package com.ixridor.movievilla.mvp.injection.component;

import com.ixridor.movievilla.mvp.injection.module.FragmentModule;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarFragment;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileFragment;
import com.ixridor.movievilla.ui.common.gallery.GalleryFragment;
import com.ixridor.movievilla.ui.discover.DiscoverFragment;
import com.ixridor.movievilla.ui.lists.detail.ListDetailFragment;
import com.ixridor.movievilla.ui.lists.following.FollowingListsFragment;
import com.ixridor.movievilla.ui.lists.list.ListFragment;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailFragment;
import com.ixridor.movievilla.ui.lists.pub.featured.FeaturedListsFragment;
import com.ixridor.movievilla.ui.movies.detail.DetailFragment;
import com.ixridor.movievilla.ui.movies.detail.collection.MovieCollectionFragment;
import com.ixridor.movievilla.ui.movies.detail.images.MovieImagesFragment;
import com.ixridor.movievilla.ui.movies.detail.recommended.RecommendedFragment;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedFragment;
import com.ixridor.movievilla.ui.movies.detail.review.ReviewFragment;
import com.ixridor.movievilla.ui.movies.detail.videos.MovieVideosFragment;
import com.ixridor.movievilla.ui.movies.home.genre.GenreMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.genre.list.GenresFragment;
import com.ixridor.movievilla.ui.movies.home.rated.RatedMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.recommended.RecommendedMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.top.TopMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.upcoming.UpcomingMoviesFragment;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailFragment;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesFragment;
import com.ixridor.movievilla.ui.people.detail.known.KnownForFragment;
import com.ixridor.movievilla.ui.people.detail.tagged.PeopleTaggedImagesFragment;
import com.ixridor.movievilla.ui.people.popular.PopularPeopleFragment;
import com.ixridor.movievilla.ui.search.list.SearchListFragment;
import com.ixridor.movievilla.ui.search.movie.SearchMovieFragment;
import com.ixridor.movievilla.ui.search.people.SearchPeopleFragment;
import com.ixridor.mvp.injection.scope.PerFragment;

import dagger.Subcomponent;

/**
 * Injects fragments. Made by ConfigPersistentComponent.fragmentComponent(FragmentModule).
 */
@PerFragment
@Subcomponent(modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(GenresFragment fragment);

    void inject(RecommendedMoviesFragment fragment);

    void inject(TopMoviesFragment fragment);

    void inject(UpcomingMoviesFragment fragment);

    void inject(RatedMoviesFragment fragment);

    void inject(GenreMoviesFragment fragment);

    void inject(ReviewFragment fragment);

    void inject(RelatedFragment fragment);

    void inject(GalleryFragment fragment);

    void inject(SearchMovieFragment fragment);

    void inject(SearchPeopleFragment fragment);

    void inject(PeopleDetailFragment fragment);

    void inject(ListFragment fragment);

    void inject(ListDetailFragment fragment);

    void inject(AvatarFragment fragment);

    void inject(DetailFragment fragment);

    void inject(MovieImagesFragment fragment);

    void inject(MovieVideosFragment fragment);

    void inject(RecommendedFragment fragment);

    void inject(PeopleImagesFragment fragment);

    void inject(PeopleTaggedImagesFragment fragment);

    void inject(KnownForFragment fragment);

    void inject(PopularPeopleFragment fragment);

    void inject(ProfileFragment fragment);

    void inject(MovieCollectionFragment fragment);

    void inject(DiscoverFragment fragment);

    void inject(SearchListFragment fragment);

    void inject(PublicListDetailFragment fragment);

    void inject(FeaturedListsFragment fragment);

    void inject(FollowingListsFragment fragment);
}
