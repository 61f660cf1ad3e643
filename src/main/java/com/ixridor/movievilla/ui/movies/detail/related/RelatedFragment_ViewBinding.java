/*
 * Binds RelatedFragment's list and empty-state views to the fragment's fields after the parent
 * binding has run, and clears them again on unbind.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.movies.MoviesFragment_ViewBinding;

public class RelatedFragment_ViewBinding extends MoviesFragment_ViewBinding {
  private RelatedFragment target;

  @UiThread
  public RelatedFragment_ViewBinding(RelatedFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws here rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    RelatedFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    super.unbind();
  }
}
