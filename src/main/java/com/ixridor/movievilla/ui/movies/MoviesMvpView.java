/*
 * View contract for a paged movie list: showMovies replaces the list with a first page, and
 * showMoreMovies appends a later page.
 */
package com.ixridor.movievilla.ui.movies;

import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.mvp.ui.MvpView;

public interface MoviesMvpView extends MvpView {

    void showMovies(Result<Movie> movies);
    void showMoreMovies(Result<Movie> movies);

}
