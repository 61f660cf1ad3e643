/*
 * ButterKnife binder for the action card. The constructor fills the four button fields from the
 * source view and resolves the watchlist and favorite colors, and unbind clears the button fields.
 * Each lookup passes the field name so that a missing or mistyped view can be reported by it.
 */
package com.ixridor.movievilla.component.widget.movie;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class ActionMovieView_ViewBinding implements Unbinder {
    private ActionMovieView target;

    @UiThread
    public ActionMovieView_ViewBinding(ActionMovieView target) {
        // Using the card as its own source means the lookups search the card's own view hierarchy.
        this(target, target);
    }

    @UiThread
    public ActionMovieView_ViewBinding(ActionMovieView target, View source) {
        this.target = target;
        target.favImage = Utils.findRequiredViewAsType(source, R.id.fav_action_image, "field 'favImage'", AppCompatImageView.class);
        target.watchListImage = Utils.findRequiredViewAsType(source, R.id.watchlist_action_image, "field 'watchListImage'", AppCompatImageView.class);
        target.addToListImage = Utils.findRequiredViewAsType(source, R.id.add_to_action_image, "field 'addToListImage'", AppCompatImageView.class);
        target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_action_image, "field 'shareImage'", AppCompatImageView.class);
        Context context = source.getContext();
        target.watchlistColor = ContextCompat.getColor(context, R.color.watchlist);
        target.favoriteColor = ContextCompat.getColor(context, R.color.favorite);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActionMovieView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind fail at the check above.
        this.target = null;

        // Only view references are dropped; the color ints keep their values.
        target.favImage = null;
        target.watchListImage = null;
        target.addToListImage = null;
        target.shareImage = null;
    }
}
