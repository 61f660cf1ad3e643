package com.ixridor.mvp.ui;

import androidx.annotation.Nullable;

public interface MvpView {

    /**
     * Method to inform the View about a Error caused by the associated {@link com.ixridor.mvp.presenter.Presenter}.
     *
     * @param error     The user friendly error message to be communicated to the UI
     * @param throwable {@link Throwable} containing the trace
     */
    void onError(String error, @Nullable Throwable throwable);

}
