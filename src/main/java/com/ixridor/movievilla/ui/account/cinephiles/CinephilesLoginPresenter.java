/*
 * Runs login and registration against the repository off the main thread and delivers the
 * resulting user to the view. Both calls go through addWithPresenterState, passing a factory for
 * the stream, the view's success method, and an error callback that hands the error to
 * showGenericError.
 */
package com.ixridor.movievilla.ui.account.cinephiles;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class CinephilesLoginPresenter
    extends BasePresenter<CinephilesLoginMvpView> {

  private final CinephilesRepository repository;

  @Inject
  public CinephilesLoginPresenter(CinephilesRepository repository) {
    this.repository = repository;
  }

  /**
   * Empty, so a retry request does not replay a failed login or registration.
   */
  @Override protected void retry() {
    // Nothing to do
  }

  public void login(String account, String pwd) {
    addWithPresenterState(() ->
            repository.login(account, pwd)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.mainThread()),
            CinephilesLoginMvpView::success,
            (view, error) -> showGenericError(view, error));
  }

  public void register(String name, String account, String pwd) {
    // The repository takes account, password, then name, unlike this method's name-first parameter
    // order.
    addWithPresenterState(() ->
            repository.register(account, pwd, name)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.mainThread()),
            CinephilesLoginMvpView::success,
            (view, error) -> showGenericError(view, error));
  }
}
