/*
 * Binds the fragment's recyclerView and noItemView inside the given root view, after the parent
 * binding has run. unbind nulls both fields before delegating to the parent, and a second unbind
 * throws.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class PublicListDetailFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PublicListDetailFragment target;

  @UiThread
  public PublicListDetailFragment_ViewBinding(PublicListDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both ids must exist under the source view with matching types, or the binding fails with a
    // message that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    PublicListDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    super.unbind();
  }
}
