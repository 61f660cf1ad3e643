/*
 * Binds the fragment's list, empty view and horizontal padding after the base class has bound its
 * own fields, and releases them in reverse order. The constructor looks up both views, failing if
 * either is missing or of another type, and converts the margin dimension to whole pixels. unbind
 * clears the two views before delegating to the base class, and a second call throws because the
 * target is already cleared.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class PeopleTaggedImagesFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PeopleTaggedImagesFragment target;

  @UiThread
  public PeopleTaggedImagesFragment_ViewBinding(PeopleTaggedImagesFragment target, View view) {
    super(target, view);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noItemView = Utils.findRequiredViewAsType(view, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);

    Resources res = view.getContext().getResources();
    // The padding is a primitive pixel value, so unbind leaves it in place.
    target.padding = res.getDimensionPixelSize(R.dimen.horizontal_margin);
  }

  @Override
  public void unbind() {
    PeopleTaggedImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItemView = null;

    super.unbind();
  }
}
