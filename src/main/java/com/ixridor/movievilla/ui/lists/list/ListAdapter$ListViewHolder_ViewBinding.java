/*
 * Links the two text fields of ListAdapter.ListViewHolder to views in the row by id, and unbind
 * sets them back to null. Each binding can be unbound only once.
 */
package com.ixridor.movievilla.ui.lists.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.ListViewHolder target;

  @UiThread
  public ListAdapter$ListViewHolder_ViewBinding(ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if no view has this id or the view is not an AppCompatTextView; the
    // quoted field name is used in that error.
    target.listNameText = Utils.findRequiredViewAsType(source, R.id.list_name_text, "field 'listNameText'", AppCompatTextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.ListViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listNameText = null;
    target.countText = null;
  }
}
