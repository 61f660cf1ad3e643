/*
 * Runs the network side of TMDB sign-in. showLogin fetches a request token for the view to open.
 * authorizeDone trades an approved token for a session, loads the account and stores both in
 * TmdbPrefs. Requests run on the background scheduler and results reach the view on the main
 * thread through addWithPresenterState, which also drives the state changes the activity reacts
 * to.
 */
package com.ixridor.movievilla.ui.account.tmdb;

import com.ixridor.movievilla.data.prefs.TmdbPrefs;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class TmdbLoginPresenter extends BasePresenter<TmdbLoginMvpView> {

  private final TmdbRepository repository;
  /**
   * Written in the flatMap on the background scheduler and read by the success callback, carrying
   * the session id from the first request to the save step.
   */
  private String sessionId;

  @Inject public TmdbLoginPresenter(TmdbRepository repository) {
    this.repository = repository;
  }

  /**
   * Shows login page to user.
   */
  public void showLogin() {
    addWithPresenterState(() -> repository.getRequestToken()
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread()), (view, tokenResponse) -> {
      // A reply whose success flag is false counts as a failure, not an error, so the view gets a
      // fixed message instead of the generic error path.
      if (tokenResponse.success) {
        view.authorizeToken(tokenResponse.requestToken);
      } else {
        view.failed("Unable to get token!");
      }
    }, (view, throwable) -> showGenericError(view, throwable));
  }

  public void authorizeDone(final String requestToken) {
    addWithPresenterState(() -> repository.getSession(requestToken)
        .subscribeOn(RxSchedulers.background())
        .flatMap(session -> {
          if (session.success) {
            sessionId = session.sessionId;
            return repository.getAccount(session.sessionId);
          } else {
            // Thrown inside flatMap, it becomes the stream's error and reaches the error handler
            // below. That handler shows this message and uses a fixed text for any other error.
            throw new AuthException("Unable to get session!");
          }
        }).observeOn(RxSchedulers.mainThread()), (view, account) -> {
      final TmdbPrefs prefs = TmdbPrefs.get();
      prefs.setLoggedInUser(account);
      prefs.setSessionId(sessionId);
      view.success();
    }, (view, throwable) -> {
      if (throwable instanceof AuthException) {
        view.failed(throwable.getMessage());
      } else {
        view.failed("Something went wrong!");
      }
    });
  }

  @Override protected void retry() {

  }

  class AuthException extends RuntimeException {
    public AuthException(String message) {
      super(message);
    }
  }
}
