/*
 * Loads a person, their movies and their external ids from the repository on the background
 * scheduler and delivers each to the view on the main thread. getPeople stores the id and starts
 * all three requests, but only the person request goes through addWithPresenterState. retry
 * repeats getPeople with the stored id. The fragment writes the public counts and the backdrop.
 */
package com.ixridor.movievilla.ui.people.detail;

import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class PeopleDetailPresenter extends BasePresenter<PeopleDetailMvpView> {

  private final TmdbRepository repository;
  private People people;
  private long peopleId;
  public int imageCount, taggedImageCount;
  public String backdrop;

  @Inject public PeopleDetailPresenter(TmdbRepository repository) {
    this.repository = repository;
  }

  public void getPeople(long peopleId) {
    // Stored first, because getMovies and getExternalIds read this field.
    this.peopleId = peopleId;
    getMovies();
    // doAfterNext caches the person, so getPeople() returns null until the first one arrives.
    addWithPresenterState(
        () -> repository.getPeople(peopleId, true)
            .subscribeOn(RxSchedulers.background())
            .doAfterNext(people -> this.people = people) // Cache people
            .observeOn(RxSchedulers.mainThread()),
        PeopleDetailMvpView::showPeople,
        this::showGenericError
    );
    getExternalIds();
  }

  @Nullable public People getPeople() {
    return people;
  }

  public void getMovies() {
    // Requests page 1 only.
    add(
        () -> repository.getPeopleMovies(peopleId, 1)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread()),
        PeopleDetailMvpView::showMovies,
        this::showGenericError
    );
  }

  private void getExternalIds() {
    add(
        () -> repository.getPeopleExternalIds(peopleId)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread()),
        PeopleDetailMvpView::showSocial,
        this::showGenericError
    );
  }

  @Override protected void retry() {
    getPeople(peopleId);
  }
}
