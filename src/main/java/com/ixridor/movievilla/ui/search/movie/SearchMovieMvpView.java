/*
 * Callback the presenter uses to hand one page of movie search results to the view.
 */
package com.ixridor.movievilla.ui.search.movie;

import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.SearchMovie;
import com.ixridor.mvp.ui.MvpView;

public interface SearchMovieMvpView extends MvpView {

    void showSearchResult(Result<SearchMovie> result);

}
