/*
 * Connects KnownForFragment's recyclerView and noItemView to views in the inflated layout, after
 * the parent binding has filled MoviesFragment's own fields. unbind clears both fields and then
 * lets the parent clear its fields.
 */
package com.ixridor.movievilla.ui.people.detail.known;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.ui.movies.MoviesFragment_ViewBinding;

public class KnownForFragment_ViewBinding extends MoviesFragment_ViewBinding {
    private KnownForFragment target;

    @UiThread
    public KnownForFragment_ViewBinding(KnownForFragment target, View source) {
        super(target, source);

        this.target = target;

        // Butter Knife's findRequiredViewAsType fails when the id is missing from the layout, so
        // both ids must exist in this fragment's layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noItemView = Utils.findRequiredViewAsType(source, R.id.no_item_layout, "field 'noItemView'", NoItemView.class);
    }

    @Override
    public void unbind() {
        KnownForFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.noItemView = null;

        // The subclass clears its own fields first and the parent clears its fields last,
        // mirroring the constructor order.
        super.unbind();
    }
}
