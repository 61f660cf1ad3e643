/*
 * Binds a GenreViewHolder's imageView and titleText fields to the image and title_text children of
 * the tile view, and unbind() sets both back to null.
 */
package com.ixridor.movievilla.ui.movies.home.genre.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class GenresAdapter$GenreViewHolder_ViewBinding implements Unbinder {
  private GenresAdapter.GenreViewHolder target;

  @UiThread
  public GenresAdapter$GenreViewHolder_ViewBinding(GenresAdapter.GenreViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, so a genres_item layout missing
    // either id fails when the holder is created.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenresAdapter.GenreViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleText = null;
  }
}
