/*
 * Binds a MovieImagesFragment's recycler view and empty-state view by resource id, reads its
 * padding from resources, and clears the views again on unbind. The constructor runs the base
 * binding first; unbind clears this class's fields and then calls the base unbind.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;

public class MovieImagesFragment_ViewBinding extends BaseMvpFragment_ViewBinding {

    private MovieImagesFragment target;

    @UiThread
    public MovieImagesFragment_ViewBinding(MovieImagesFragment target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);

        Resources res = source.getContext().getResources();
        // Converts the horizontal margin dimension to whole pixels. padding is a plain int, so
        // unbind leaves it as it is.
        target.padding = res.getDimensionPixelSize(R.dimen.horizontal_margin);

    }

    @Override public void unbind() {
        MovieImagesFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noItemView = null;

        super.unbind();
    }
}
