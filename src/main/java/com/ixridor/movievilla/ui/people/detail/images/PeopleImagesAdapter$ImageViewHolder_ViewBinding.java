/*
 * Binds the adapter's view holder to its layout. The constructor finds the required R.id.image
 * view as an AppCompatImageView and stores it in the holder's field, and unbind sets that field
 * back to null.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class PeopleImagesAdapter$ImageViewHolder_ViewBinding implements Unbinder {
	private PeopleImagesAdapter.ImageViewHolder target;

	@UiThread
	public PeopleImagesAdapter$ImageViewHolder_ViewBinding(PeopleImagesAdapter.ImageViewHolder target, View source) {
		this.target = target;

		target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PeopleImagesAdapter.ImageViewHolder target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
	}
}
