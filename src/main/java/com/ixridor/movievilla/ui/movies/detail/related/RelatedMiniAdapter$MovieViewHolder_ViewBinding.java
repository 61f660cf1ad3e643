/*
 * Looks up the movie view of one RelatedMiniAdapter row and stores it in the holder's movieView
 * field; unbind clears that field again.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.movie.AutoMovieView;

public class RelatedMiniAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private RelatedMiniAdapter.MovieViewHolder target;

  @UiThread
  public RelatedMiniAdapter$MovieViewHolder_ViewBinding(RelatedMiniAdapter.MovieViewHolder target, View source) {
    this.target = target;

    // Throws when the row layout lacks movie_view or that view is not an AutoMovieView.
    target.movieView = Utils.findRequiredViewAsType(source, R.id.movie_view, "field 'movieView'", AutoMovieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedMiniAdapter.MovieViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieView = null;
  }
}
