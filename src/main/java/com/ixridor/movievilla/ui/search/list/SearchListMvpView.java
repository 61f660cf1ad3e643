/*
 * View contract through which SearchListPresenter hands each page of public-list search results to
 * the fragment.
 */
package com.ixridor.movievilla.ui.search.list;

import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.cinephiles.ApiResult;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.mvp.ui.MvpView;

public interface SearchListMvpView extends MvpView {

  void showSearchResult(ApiResult<Result<ListShort>> result);
}
