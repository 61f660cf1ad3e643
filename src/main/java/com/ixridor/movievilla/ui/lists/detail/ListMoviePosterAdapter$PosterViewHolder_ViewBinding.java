/*
 * Binds the holder's movieView field to the child with id movie_view in the source view, which
 * must exist and have the poster type. unbind() clears that field again.
 */
package com.ixridor.movievilla.ui.lists.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.movie.SelectablePosterMovieView;

public class ListMoviePosterAdapter$PosterViewHolder_ViewBinding implements Unbinder {
  private ListMoviePosterAdapter.PosterViewHolder target;

  @UiThread
  public ListMoviePosterAdapter$PosterViewHolder_ViewBinding(
      ListMoviePosterAdapter.PosterViewHolder target, View source) {
    this.target = target;

    target.movieView = Utils.findRequiredViewAsType(source, R.id.movie_view, "field 'movieView'", SelectablePosterMovieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMoviePosterAdapter.PosterViewHolder target = this.target;
    // A second unbind fails here. The target is read into a local first because the field is
    // nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieView = null;
  }
}
