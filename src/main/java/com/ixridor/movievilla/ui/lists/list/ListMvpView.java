package com.ixridor.movievilla.ui.lists.list;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.mvp.ui.MvpView;

import java.util.List;

public interface ListMvpView extends MvpView {

    /**
     * Replaces the shown lists with the user's lists.
     */
    void showLists(@NonNull List<ListShort> lists);
}
