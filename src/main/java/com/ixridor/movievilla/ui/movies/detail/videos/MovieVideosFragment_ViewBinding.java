/*
 * Binds MovieVideosFragment's list, empty-state view and side padding from the inflated layout, on
 * top of the base fragment's own bindings, and undoes them in unbind.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class MovieVideosFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private MovieVideosFragment target;

  @UiThread
  public MovieVideosFragment_ViewBinding(MovieVideosFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
    Context context = source.getContext();
    // The dimension is read as whole pixels, so padding can go straight to setPadding.
    target.padding = context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin);
  }

  @Override
  public void unbind() {
    MovieVideosFragment target = this.target;
    // A second unbind finds target cleared and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    // The base class is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
