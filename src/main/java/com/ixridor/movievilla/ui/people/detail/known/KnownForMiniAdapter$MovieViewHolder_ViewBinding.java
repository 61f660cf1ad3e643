/*
 * Finds the AutoMovieView with id movie_view inside a movie row and stores it in
 * MovieViewHolder.movieView. unbind nulls that field and marks the binding as cleared.
 */
package com.ixridor.movievilla.ui.people.detail.known;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.movie.AutoMovieView;

public class KnownForMiniAdapter$MovieViewHolder_ViewBinding implements Unbinder {
    private KnownForMiniAdapter.MovieViewHolder target;

    @UiThread
    public KnownForMiniAdapter$MovieViewHolder_ViewBinding(KnownForMiniAdapter.MovieViewHolder target, View source) {
        this.target = target;

        // This only works for rows inflated from a layout that contains movie_view, which
        // KnownForMiniAdapter guarantees by building MovieViewHolder only for movies_item.
        target.movieView = Utils.findRequiredViewAsType(source, R.id.movie_view, "field 'movieView'", AutoMovieView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnownForMiniAdapter.MovieViewHolder target = this.target;
        // Unbinding twice throws, because target was nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.movieView = null;
    }
}
