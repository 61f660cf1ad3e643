/*
 * Callbacks through which the presenter opens authorization and reports success or failure.
 */
package com.ixridor.movievilla.ui.account.tmdb;

import com.ixridor.mvp.ui.MvpView;

public interface TmdbLoginMvpView extends MvpView {

  void authorizeToken(final String requestToken);

  /**
   * Shows success before finish
   */
  void success();

  void failed(final String message);
}
