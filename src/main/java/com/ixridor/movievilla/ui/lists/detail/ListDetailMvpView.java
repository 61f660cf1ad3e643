/*
 * Callbacks that the list detail screen's presenter calls on its view: showData hands over a
 * loaded list, and onDeleteList reports whether deletion succeeded.
 */
package com.ixridor.movievilla.ui.lists.detail;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.cinephiles.ListFull;
import com.ixridor.mvp.ui.MvpView;

public interface ListDetailMvpView extends MvpView {

    void showData(@NonNull ListFull list);

    void onDeleteList(Boolean isDeleted);
}
