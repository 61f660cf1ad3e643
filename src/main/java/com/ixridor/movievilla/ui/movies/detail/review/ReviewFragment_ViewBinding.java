/*
 * Binds ReviewFragment's recyclerView and noItemView to the recycler_view and no_item_layout views
 * of its layout, after the base binding has handled its own fields. unbind() sets both fields to
 * null and then runs the base unbind.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class ReviewFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private ReviewFragment target;

  @UiThread
  public ReviewFragment_ViewBinding(ReviewFragment target, View source) {
    // The base binding runs first, so its fields are set before this class looks up its own views.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    // A second unbind throws here, before the base unbind is reached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    // Runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
