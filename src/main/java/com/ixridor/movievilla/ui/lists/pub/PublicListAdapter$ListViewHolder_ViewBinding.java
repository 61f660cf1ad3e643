/*
 * Links PublicListAdapter.ListViewHolder's backdrop image and name text to views in the tile by
 * id, and unbind sets both fields back to null. A second unbind throws.
 */
package com.ixridor.movievilla.ui.lists.pub;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class PublicListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PublicListAdapter.ListViewHolder target;

  @UiThread
  public PublicListAdapter$ListViewHolder_ViewBinding(PublicListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.image is missing or is not an AppCompatImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.listNameText = Utils.findRequiredViewAsType(source, R.id.list_name_text, "field 'listNameText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicListAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.imageView = null;
    target.listNameText = null;
  }
}
