/*
 * Finds the fragment's list and empty-state views in the inflated layout and assigns them to its
 * fields, after the base binding has done its own lookups; unbind reverses this.
 */
package com.ixridor.movievilla.ui.search.movie;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class SearchMovieFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private SearchMovieFragment target;

  @UiThread
  public SearchMovieFragment_ViewBinding(SearchMovieFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    SearchMovieFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    // This class's fields are cleared first, then the base binding clears its own.
    super.unbind();
  }
}
