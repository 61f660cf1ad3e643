/*
 * Dagger subcomponent with one inject method for each activity it serves; inject(activity) fills
 * that activity's @Inject fields from ActivityModule and from the bindings of the components above
 * it. Objects scoped @PerActivity are made once per ActivityComponent instance, so a new component
 * gives a new set.
 */
package com.ixridor.movievilla.mvp.injection.component;

import com.ixridor.movievilla.mvp.injection.module.ActivityModule;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarActivity;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileActivity;
import com.ixridor.movievilla.ui.account.tmdb.TmdbLoginActivity;
import com.ixridor.movievilla.ui.common.MoviesActivity;
import com.ixridor.movievilla.ui.discover.DiscoverActivity;
import com.ixridor.movievilla.ui.launch.LaunchActivity;
import com.ixridor.movievilla.ui.lists.detail.ListDetailActivity;
import com.ixridor.movievilla.ui.lists.home.ListsHomeActivity;
import com.ixridor.movievilla.ui.lists.list.ListActivity;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailActivity;
import com.ixridor.movievilla.ui.lists.pub.home.PublicListsHomeActivity;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.movies.detail.gallery.GalleryActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.movies.home.genre.detail.GenreDetailActivity;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailActivity;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryActivity;
import com.ixridor.movievilla.ui.people.home.PeopleHomeActivity;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.mvp.injection.scope.PerActivity;

import dagger.Subcomponent;

/**
 * Injects activities. Made by ConfigPersistentComponent.activityComponent(ActivityModule).
 */
@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger chooses the overload by the argument's static type and injects that class and its
     * supertypes, so a subclass passed here gets none of its own fields injected.
     */
    void inject(GalleryActivity activity);

    void inject(PeopleGalleryActivity activity);

    void inject(TmdbLoginActivity activity);

    void inject(CinephilesLoginActivity activity);

    void inject(AboutActivity activity);

    void inject(AvatarActivity activity);

    void inject(ProfileActivity activity);

    /**
     * An activity with no method here cannot be injected through this component; a new screen
     * needs its own line.
     */
    void inject(MoviesActivity activity);

    void inject(DiscoverActivity activity);

    /**
     * Each inject method only fills fields; the activity must still call it, usually before using
     * those fields.
     */
    void inject(LaunchActivity activity);

    void inject(ListDetailActivity activity);

    void inject(ListsHomeActivity activity);

    void inject(ListActivity activity);

    void inject(PublicListDetailActivity activity);

    void inject(PublicListsHomeActivity activity);

    void inject(DetailActivity activity);

    void inject(MoviesHomeActivity activity);

    void inject(GenreDetailActivity activity);

    void inject(PeopleDetailActivity activity);

    void inject(PeopleHomeActivity activity);

    /**
     * Overloads must differ by activity type; two methods for the same class would clash.
     */
    void inject(SearchActivity activity);
}
