/*
 * Binder that finds NoItemView's image, text and fab children in a source view by id, stores them
 * in the target's fields, and sets them back to null on unbind.
 */
package com.ixridor.movievilla.component.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NoItemView_ViewBinding implements Unbinder {
  private NoItemView target;

  @UiThread
  public NoItemView_ViewBinding(NoItemView target) {
    this(target, target);
  }

  @UiThread
  public NoItemView_ViewBinding(NoItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or if the view is not of the given class;
    // the quoted field name appears in that error.
    target.noItemImage = Utils.findRequiredViewAsType(source, R.id.no_item_image, "field 'noItemImage'", AppCompatImageView.class);
    target.noItemText = Utils.findRequiredViewAsType(source, R.id.no_item_text, "field 'noItemText'", AppCompatTextView.class);
    target.noItemFab = Utils.findRequiredViewAsType(source, R.id.no_item_fab, "field 'noItemFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoItemView target = this.target;
    // The target is cleared before the fields, so a second unbind fails with this exception
    // instead of touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noItemImage = null;
    target.noItemText = null;
    target.noItemFab = null;
  }
}
