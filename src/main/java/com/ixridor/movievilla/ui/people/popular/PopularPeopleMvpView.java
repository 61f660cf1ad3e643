/*
 * Callbacks the popular-people presenter uses to hand results to its view: the first page and then
 * later pages.
 */
package com.ixridor.movievilla.ui.people.popular;

import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.SearchPeople;
import com.ixridor.mvp.ui.MvpView;

public interface PopularPeopleMvpView extends MvpView {
    void showPopularPeople(Result<SearchPeople> result);

    void showMorePopularPeople(Result<SearchPeople> result);
}
