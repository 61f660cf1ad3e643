/*
 * Binds the fragment's no-item layout on top of the parent fragment's bindings and clears it on
 * unbind. Each binding can be unbound only once.
 */
package com.ixridor.movievilla.ui.lists.following;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.lists.pub.PublicListFragment_ViewBinding;

public class FollowingListsFragment_ViewBinding extends PublicListFragment_ViewBinding {
  private FollowingListsFragment target;

  @UiThread
  public FollowingListsFragment_ViewBinding(FollowingListsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming noItemView if the layout lacks that id or the view is not a
    // NoItemView.
    target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
  }

  @Override
  public void unbind() {
    FollowingListsFragment target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noItemView = null;

    // The parent bindings are released only after this class's own field is nulled.
    super.unbind();
  }
}
