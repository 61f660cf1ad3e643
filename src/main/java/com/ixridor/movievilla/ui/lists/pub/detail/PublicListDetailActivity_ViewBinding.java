/*
 * Fills the activity's coordinatorLayout field from the coordinator_layout view, after the parent
 * binding has handled the drawer activity's own views. unbind nulls the field and then clears the
 * parent bindings; a second unbind throws.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;

public class PublicListDetailActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private PublicListDetailActivity target;

  @UiThread
  public PublicListDetailActivity_ViewBinding(PublicListDetailActivity target) {
    // With no root view given, the lookup starts at the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicListDetailActivity_ViewBinding(PublicListDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and its error
    // message names the field.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PublicListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a later unbind hit the exception above.
    this.target = null;

    target.coordinatorLayout = null;

    super.unbind();
  }
}
