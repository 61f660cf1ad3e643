/*
 * Binds DetailActivity's header views and resources. The constructor looks up each required view
 * in the source view, writes it into the activity's field, then resolves three colours and the
 * scrim trigger dimension. unbind clears only the view fields. Inherited bindings are set up by
 * the super constructor first and released by super.unbind last.
 */
package com.ixridor.movievilla.ui.movies.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DetailActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
    private DetailActivity target;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // a different type.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.backdropImage = Utils.findRequiredViewAsType(source, R.id.image_backdrop, "field 'backdropImage'", AppCompatImageView.class);
        target.certificationText = Utils.findRequiredViewAsType(source, R.id.certification_text, "field 'certificationText'", AppCompatTextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AppCompatTextView.class);
        target.titleLayout = Utils.findRequiredView(source, R.id.layout_title, "field 'titleLayout'");
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleText'", AppCompatTextView.class);
        target.directedByText = Utils.findRequiredViewAsType(source, R.id.directed_by_text, "field 'directedByText'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();


        // Colours and the dimension are plain ints fixed here, so unbind does not reset them.
        target.accent = ContextCompat.getColor(context, R.color.accent);
        target.watchlistAccent = ContextCompat.getColor(context, R.color.watchlist);
        target.favoriteAccent = ContextCompat.getColor(context, R.color.favorite);
        target.scrimVisibleHeightTrigger = res.getDimensionPixelSize(R.dimen.scrim_visible_height_trigger);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so any later call hits the check
        // above.
        this.target = null;

        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.backdropImage = null;
        target.certificationText = null;
        target.titleText = null;
        target.titleLayout = null;
        target.subtitleText = null;
        target.directedByText = null;

        super.unbind();
    }
}
