/*
 * Binds recycler_view and no_item_layout into ListDetailFragment's fields under the given root
 * view, after the base fragment binding. unbind clears both fields and then the base bindings.
 */
package com.ixridor.movievilla.ui.lists.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class ListDetailFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private ListDetailFragment target;

  @UiThread
  public ListDetailFragment_ViewBinding(ListDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // These are required lookups, so a missing view or one of another type fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    ListDetailFragment target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    super.unbind();
  }
}
