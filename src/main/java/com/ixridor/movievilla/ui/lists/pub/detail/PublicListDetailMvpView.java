/*
 * Contract through which the presenter hands a loaded ListFull to its view;
 * PublicListDetailFragment implements it.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.cinephiles.ListFull;
import com.ixridor.mvp.ui.MvpView;

public interface PublicListDetailMvpView extends MvpView {
    void showData(@NonNull ListFull data);
}
