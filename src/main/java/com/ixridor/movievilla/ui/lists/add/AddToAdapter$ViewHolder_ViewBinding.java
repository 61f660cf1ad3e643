/*
 * Wires an AddToAdapter.ViewHolder to its row layout. The constructor looks up the image and
 * list-name views by id, failing if either is missing or of the wrong type, and reads the list
 * accent color. unbind clears the view references once, and a second call throws
 * IllegalStateException.
 */
package com.ixridor.movievilla.ui.lists.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class AddToAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddToAdapter.ViewHolder target;

  @UiThread
  public AddToAdapter$ViewHolder_ViewBinding(AddToAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.listNameText = Utils.findRequiredViewAsType(source, R.id.list_name_text, "field 'listNameText'", AppCompatTextView.class);
    // accent is a plain int read from resources, so unbind leaves it in place.
    target.accent = ContextCompat.getColor(source.getContext(), R.color.list_accent);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.listNameText = null;
  }
}
