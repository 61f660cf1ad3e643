/*
 * Shows upcoming movies in a sort order the user picks from an options menu, on top of
 * MoviesFragment. The chosen sort is kept in two places that must stay in step: AppPrefs, which
 * restores the checked menu item, and the presenter, which sends it with each request. Picking a
 * sort clears the list and reloads page 1, and a language change on SettingsBus also reloads page
 * 1.
 */
package com.ixridor.movievilla.ui.movies.home.upcoming;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.ui.movies.MoviesFragment;
import com.ixridor.rx.RxSchedulers;

import timber.log.Timber;

public class UpcomingMoviesFragment extends MoviesFragment<UpcomingMoviesPresenter> {

    private AppPrefs appPrefs;

    @NonNull
    public static UpcomingMoviesFragment newInstance() {
        return new UpcomingMoviesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);

        onCreated(savedInstanceState);

        getAdapter().setExtraTextType(3);

        // Without this flag the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);

        appPrefs = AppPrefs.get();

        // reload the first page when the content language changes
        addDisposable(SettingsBus.getInstance().getLocalLangBus()
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(lang -> getMvpPresenter().getMovies(1), Timber::e));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noItemView.setNoItemText(R.string.empty_upcoming);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.upcoming, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only the three known sort strings check an item, and any other saved value leaves every
        // item unchecked. These strings must match the ones written in onOptionsItemSelected.
        switch (appPrefs.getUpcomingLastSort()) {
            case "release_date.asc":
                menu.findItem(R.id.order_by_release_action).setChecked(true);
                break;
            case "popularity.desc":
                menu.findItem(R.id.order_by_popularity_action).setChecked(true);
                break;
            case "original_title.asc":
                menu.findItem(R.id.order_by_name_action).setChecked(true);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String sortBy;

        // Each sort item maps to the sort string passed to the repository. Any other item goes to
        // the superclass and triggers no reload.
        switch (item.getItemId()) {
            case R.id.order_by_release_action:
                sortBy = "release_date.asc";
                break;
            case R.id.order_by_popularity_action:
                sortBy = "popularity.desc";
                break;
            case R.id.order_by_name_action:
                sortBy = "original_title.asc";
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // The sort must reach the presenter before getMovies(1) so the new request uses it. The
        // list is cleared and the scroll listener reset so paging starts again at page 1 and old
        // results are not mixed into the new order.
        getMvpPresenter().setSortBy(sortBy);
        appPrefs.setUpcomingLastSort(sortBy);
        getAdapter().clearItems();
        scrollListener.resetState();
        getMvpPresenter().getMovies(1);
        item.setChecked(true);

        return true;
    }
}
