/*
 * Binds an ImageViewHolder's imageView to the view with id image inside the item view; unbind
 * clears it again.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class MovieImagesAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private MovieImagesAdapter.ImageViewHolder target;

  @UiThread
  public MovieImagesAdapter$ImageViewHolder_ViewBinding(MovieImagesAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming imageView if the item layout lacks that id or holds another
    // view type there.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieImagesAdapter.ImageViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
