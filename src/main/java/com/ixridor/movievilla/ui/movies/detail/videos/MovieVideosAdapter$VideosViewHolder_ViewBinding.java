/*
 * Connects a video row holder to its inflated row layout: the constructor finds the image and
 * title views by id and stores them on the holder, and unbind clears them.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class MovieVideosAdapter$VideosViewHolder_ViewBinding implements Unbinder {
  private MovieVideosAdapter.VideosViewHolder target;

  @UiThread
  public MovieVideosAdapter$VideosViewHolder_ViewBinding(MovieVideosAdapter.VideosViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking either id, or holding a view of another
    // type, fails at binding time.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieVideosAdapter.VideosViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
  }
}
