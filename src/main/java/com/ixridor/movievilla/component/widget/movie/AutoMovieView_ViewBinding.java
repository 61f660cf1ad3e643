/*
 * ButterKnife binder for the auto card. The superclass binds the action buttons and colors first;
 * this class then fills the title, image and extra-line fields and the accent color. unbind clears
 * this class's view fields and then calls the superclass, which clears the button fields.
 */
package com.ixridor.movievilla.component.widget.movie;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class AutoMovieView_ViewBinding extends ActionMovieView_ViewBinding {
    private AutoMovieView target;

    @UiThread
    public AutoMovieView_ViewBinding(AutoMovieView target) {
        this(target, target);
    }

    @UiThread
    public AutoMovieView_ViewBinding(AutoMovieView target, View source) {
        super(target, source);

        // Keeps its own typed reference, separate from the superclass's, so each level can clear
        // its own fields.
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AppCompatTextView.class);
        target.movieImage = Utils.findRequiredViewAsType(source, R.id.movie_image, "field 'movieImage'", AppCompatImageView.class);
        target.extraText = Utils.findRequiredViewAsType(source, R.id.extra_text, "field 'extraText'", AppCompatTextView.class);
        target.movieAccent = ContextCompat.getColor(source.getContext(), R.color.movie_accent);
    }

    @Override
    public void unbind() {
        AutoMovieView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before super.unbind means a repeat call fails at this class's check.
        this.target = null;

        target.titleText = null;
        target.movieImage = null;
        target.extraText = null;

        super.unbind();
    }
}
