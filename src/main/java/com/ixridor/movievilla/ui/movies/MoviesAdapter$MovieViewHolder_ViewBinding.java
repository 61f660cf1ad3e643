/*
 * Binds a MovieViewHolder's movieView field to the R.id.movie_view child of the row view when
 * constructed, and unbind() sets that field back to null.
 */
package com.ixridor.movievilla.ui.movies;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.movie.AutoMovieView;

public class MoviesAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private MoviesAdapter.MovieViewHolder target;

  @UiThread
  public MoviesAdapter$MovieViewHolder_ViewBinding(MoviesAdapter.MovieViewHolder target, View source) {
    this.target = target;

    target.movieView = Utils.findRequiredViewAsType(source, R.id.movie_view, "field 'movieView'", AutoMovieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesAdapter.MovieViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call on the same binding throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieView = null;
  }
}
