/*
 * Callback the people search presenter uses to hand a page of person results to its view.
 */
package com.ixridor.movievilla.ui.search.people;

import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.SearchPeople;
import com.ixridor.mvp.ui.MvpView;

public interface SearchPeopleMvpView extends MvpView {

    void showSearchResult(Result<SearchPeople> result);
}
