/*
 * Connects an image row holder to its view: the constructor finds the required image view in the
 * row and stores it on the holder, and unbind later clears it. The holder is kept only so unbind
 * can reach it, and unbind may run once, because a second call finds it null and throws.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class PeopleTaggedImagesAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private PeopleTaggedImagesAdapter.ImageViewHolder target;

  @UiThread
  public PeopleTaggedImagesAdapter$ImageViewHolder_ViewBinding(
      PeopleTaggedImagesAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Fails if the row has no view with this id, or if that view is not an AppCompatImageView, so
    // both item layouts must carry it.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleTaggedImagesAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
