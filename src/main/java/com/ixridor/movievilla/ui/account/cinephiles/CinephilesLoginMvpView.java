/*
 * View contract the login presenter calls with the signed-in or newly registered user.
 */
package com.ixridor.movievilla.ui.account.cinephiles;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.mvp.ui.MvpView;

interface CinephilesLoginMvpView extends MvpView {

  void success(@NonNull User user);
}
