/*
 * Runs public-list searches against the repository for the current query and page, subscribing on
 * a background scheduler and observing on the main thread. It forwards each page to the view's
 * showSearchResult, or to the generic error handling on failure. search starts a new query at page
 * 1, getMore requests a later page of the same query, and retry repeats the last request. A blank
 * query makes no request.
 */
package com.ixridor.movievilla.ui.search.list;

import androidx.annotation.NonNull;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class SearchListPresenter extends BasePresenter<SearchListMvpView> {

  private final CinephilesRepository repository;

  private int page;
  private String query;

  @Inject
  public SearchListPresenter(CinephilesRepository repository) {
    this.repository = repository;
  }

  public void search(@NonNull String query) {
    this.query = query;
    page = 1;

    search();
  }

  public void getMore(int nextPage) {
    // Calling getMore before any non-blank search throws.
    if (StringUtils.isBlank(query))
      throw new RuntimeException("Call search(String) method first to use getMore(int)!");

    this.page = nextPage;
    search();
  }

  private void search() {
    if (!StringUtils.isBlank(query)) {
      addWithPresenterState(
          () -> repository.searchPublicLists(query, page)
              .subscribeOn(RxSchedulers.background())
              .observeOn(RxSchedulers.mainThread()),
          SearchListMvpView::showSearchResult,
          (view, throwable) -> showGenericError(view, throwable)
      );
    }
  }

  @Override
  protected void retry() {
    search();
  }
}
