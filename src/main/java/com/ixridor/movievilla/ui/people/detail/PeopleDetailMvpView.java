/*
 * Callbacks the presenter uses to hand loaded data to the screen: the person, a movie result and
 * the external ids.
 */
package com.ixridor.movievilla.ui.people.detail;

import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.data.model.PersonExternalIds;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.mvp.ui.MvpView;

public interface PeopleDetailMvpView extends MvpView {

  void showPeople(People people);

  void showMovies(Result<Movie> movieResult);

  void showSocial(PersonExternalIds externalIds);
}
