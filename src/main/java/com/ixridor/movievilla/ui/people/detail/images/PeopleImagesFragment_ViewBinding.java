/*
 * Binds the images fragment to its inflated layout. The constructor lets the base binding run
 * first, then finds the required recycler view and empty-state view and reads the horizontal
 * margin as whole pixels into padding. unbind clears the two view fields, leaves the int as it is,
 * and then lets the base class unbind.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class PeopleImagesFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
	private PeopleImagesFragment target;

	@UiThread
	public PeopleImagesFragment_ViewBinding(PeopleImagesFragment target, View source) {
		super(target, source);

		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
		target.padding = source.getContext().getResources().getDimensionPixelSize(R.dimen.horizontal_margin);
	}

	@Override
	public void unbind() {
		PeopleImagesFragment target = this.target;
		// Unbinding twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.noItemView = null;

		super.unbind();
	}
}
