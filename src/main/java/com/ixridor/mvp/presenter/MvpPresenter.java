/*
 * Marker interface with no members, implemented by Presenter.
 */
package com.ixridor.mvp.presenter;

public interface MvpPresenter {
}
