package com.ixridor.movievilla.ui.lists.pub;

import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.mvp.ui.MvpView;

public interface PublicListMvpView extends MvpView {

    /**
     * Replaces the shown lists with a first page.
     */
    void showLists(Result<ListShort> lists);

    /**
     * Appends a later page to the shown lists.
     */
    void showMoreLists(Result<ListShort> lists);

}
