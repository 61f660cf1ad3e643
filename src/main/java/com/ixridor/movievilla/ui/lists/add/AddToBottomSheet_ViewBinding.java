/*
 * Binds AddToBottomSheet's four view fields from the inflated sheet layout. Each lookup fails with
 * an error naming the field if its id is missing or the view has the wrong type. unbind nulls the
 * four fields once, and a second call throws IllegalStateException because the target is already
 * cleared.
 */
package com.ixridor.movievilla.ui.lists.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;

public class AddToBottomSheet_ViewBinding implements Unbinder {
  private AddToBottomSheet target;

  @UiThread
  public AddToBottomSheet_ViewBinding(AddToBottomSheet target, View source) {
    this.target = target;

    // addButton is typed as a plain View, so no cast check is made for it.
    target.addButton = Utils.findRequiredView(source, R.id.add_button, "field 'addButton'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addButton = null;
    target.titleText = null;
    target.recyclerView = null;
    target.noItemView = null;
  }
}
