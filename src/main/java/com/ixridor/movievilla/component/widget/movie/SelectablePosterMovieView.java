/*
 * Extends a movie view with a selection overlay and a drag handle. Both come from an extra layout
 * that is inflated after the parent builds its content, and the matching binding class puts them
 * into fields. Selection is both shown and read through the overlay's visibility, and drag
 * selection also hides the handle.
 */
package com.ixridor.movievilla.component.widget.movie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.ixridor.movievilla.R;

public class SelectablePosterMovieView extends AutoMovieView {
    @BindView(R.id.selected_image)
    View selectImage;
    @BindView(R.id.handle_image)
    AppCompatImageView handleImage;

    public SelectablePosterMovieView(Context context) {
        this(context, null);
    }

    public SelectablePosterMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectablePosterMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onCreateView(@NonNull FrameLayout viewGroup) {
        super.onCreateView(viewGroup);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_view_selectable_content, viewGroup, false);
        // Adding at index getChildCount() appends the layout as the last child, so it draws above
        // whatever the parent already placed in the container.
        viewGroup.addView(view, viewGroup.getChildCount());
    }

    @Override
    public boolean isSelected() {
        // The view counts as selected if either the inherited flag or the visible overlay says so.
        // selectImage is dereferenced without a null check, so it must already be bound.
        return super.isSelected() || selectImage.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        selectImage.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public void setDragSelected(boolean selected) {
        // Handle and overlay always take opposite visibility: drag selection shows the overlay and
        // hides the handle, and clearing it does the reverse.
        handleImage.setVisibility(selected ? View.GONE : View.VISIBLE);
        setSelected(selected);
    }
}
