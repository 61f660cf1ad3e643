package com.ixridor.mvp.ui;

import com.ixridor.mvp.presenter.Presenter;

/**
 * Interface allowing for abstraction of an {@link android.app.Activity} or
 * {@link androidx.fragment.app.Fragment} to de-couple them from their {@link Presenter}
 * implementation.
 */
public interface ViewWithPresenter<P extends Presenter<V>, V extends MvpView> {

    /**
     * @return The presenter instance attached to this view.
     */
    P getMvpPresenter();

    /**
     * @return The view attached to {@link #getMvpPresenter()}.
     */
    V getMvpView();

}
