/*
 * Lets the parent binding do its lookups first, then finds the selectable view's overlay and
 * handle by id in a source view and stores them in the target's fields. On unbind it clears them
 * before the parent clears its own.
 */
package com.ixridor.movievilla.component.widget.movie;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class SelectablePosterMovieView_ViewBinding extends AutoMovieView_ViewBinding {
    private SelectablePosterMovieView target;

    @UiThread
    public SelectablePosterMovieView_ViewBinding(SelectablePosterMovieView target) {
        // Uses the view itself as the source, so the lookups search the view's own hierarchy.
        this(target, target);
    }

    @UiThread
    public SelectablePosterMovieView_ViewBinding(SelectablePosterMovieView target, View source) {
        super(target, source);
        this.target = target;

        target.selectImage = Utils.findRequiredView(source, R.id.selected_image, "field 'selectImage'");
        target.handleImage = Utils.findRequiredViewAsType(source, R.id.handle_image, "field 'handleImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SelectablePosterMovieView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectImage = null;
        target.handleImage = null;

        super.unbind();
    }
}
