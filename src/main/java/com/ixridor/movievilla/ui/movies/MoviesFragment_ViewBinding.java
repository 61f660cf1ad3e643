/*
 * Looks up the four views of a MoviesFragment by id in the inflated layout and assigns them to its
 * fields, after the base binding handles its own. Each lookup is required, so a layout without one
 * of these ids fails at bind time.
 */
package com.ixridor.movievilla.ui.movies;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class MoviesFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private MoviesFragment target;

  @UiThread
  public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.retryView = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryView'");
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    MoviesFragment target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared before the base bindings, the reverse of the order in
    // which they were bound.
    target.recyclerView = null;
    target.progressBar = null;
    target.retryView = null;
    target.noItemView = null;

    super.unbind();
  }
}
