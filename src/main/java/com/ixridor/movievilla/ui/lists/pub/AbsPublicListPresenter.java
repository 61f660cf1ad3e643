/*
 * Holds the repository and the page number shared by subclasses for paged public lists.
 */
package com.ixridor.movievilla.ui.lists.pub;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;

/**
 * Base for paged public lists; subclasses decide which lists getLists fetches.
 */
public abstract class AbsPublicListPresenter extends BasePresenter<PublicListMvpView> {

    protected final CinephilesRepository repository;
    /**
     * retry passes this value unchanged to getLists, so it repeats the last request only if
     * subclasses keep it current.
     */
    protected int page;

    public AbsPublicListPresenter(@NonNull final CinephilesRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void retry() {
        getLists(page);
    }

    protected abstract void getLists(int page);

}
