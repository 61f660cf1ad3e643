/*
 * Loads the public lists the user follows, one page per call. The request runs on a background
 * scheduler and its result is delivered on the main thread. A successful first page replaces the
 * view's lists, and later pages are appended. A failed status sends its message to onError, and a
 * thrown error goes to showGenericError.
 */
package com.ixridor.movievilla.ui.lists.following;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.lists.pub.AbsPublicListPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class FollowingListsPresenter extends AbsPublicListPresenter {

  @Inject
  FollowingListsPresenter(CinephilesRepository repository) {
    super(repository);
  }

  @Override
  protected void getLists(int page) {
    // Stores the requested page in the inherited page field before the request is issued.
    this.page = page;
    addWithPresenterState(
        () -> repository.getPublicListsFollowing(page).subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread()),
        (view, apiResult) -> {
          if (apiResult.status) {
            // For example, getLists(1) calls showLists, while getLists(3) calls showMoreLists with
            // that page's data.
            if (page == 1) {
              view.showLists(apiResult.data);
            } else {
              view.showMoreLists(apiResult.data);
            }
          } else {
            view.onError(apiResult.message, null);
          }
        },
        (view, throwable) -> showGenericError(view, throwable)
    );
  }
}
