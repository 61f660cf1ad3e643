/*
 * Binds GenreDetailActivity's coordinator layout and backdrop image to their views by id after the
 * base class binds its own, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view.
 */
package com.ixridor.movievilla.ui.movies.home.genre.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;

public class GenreDetailActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private GenreDetailActivity target;

  @UiThread
  public GenreDetailActivity_ViewBinding(GenreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenreDetailActivity_ViewBinding(GenreDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.backdropImage = Utils.findRequiredViewAsType(source, R.id.backdrop_image, "field 'backdropImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    GenreDetailActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.backdropImage = null;

    super.unbind();
  }
}
