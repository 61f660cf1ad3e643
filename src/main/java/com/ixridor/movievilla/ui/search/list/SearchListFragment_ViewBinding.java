/*
 * Binds SearchListFragment's recycler view and empty view from the inflated layout after the base
 * fragment bindings; unbind nulls both, then the base bindings, and throws if called twice.
 */
package com.ixridor.movievilla.ui.search.list;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class SearchListFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private SearchListFragment target;

  @UiThread
  public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    SearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    super.unbind();
  }
}
