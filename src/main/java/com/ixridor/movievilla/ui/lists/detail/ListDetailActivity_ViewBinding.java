/*
 * Binds the coordinator_layout view into ListDetailActivity's coordinatorLayout field and clears
 * it again on unbind. It builds on the base drawer binding, which handles the inherited views.
 */
package com.ixridor.movievilla.ui.lists.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;

public class ListDetailActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private ListDetailActivity target;

  @UiThread
  public ListDetailActivity_ViewBinding(ListDetailActivity target) {
    // The single-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListDetailActivity_ViewBinding(ListDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ListDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;

    super.unbind();
  }
}
