/*
 * Adapter that builds up pages of public lists. addItems appends a page and reports only the
 * inserted range, and clearItems empties the list before a first page. onBindViewHolder sets the
 * list name and either loads the backdrop with Glide or clears the image. getItem maps a tapped
 * position back to its ListShort.
 */
package com.ixridor.movievilla.ui.lists.pub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Backdrop tiles for public lists: the list's backdrop image with its name. Taps go to the
 * listener set with setOnItemClickListener.
 */
public class PublicListAdapter extends RecyclerAdapter<PublicListAdapter.ListViewHolder> {

    /**
     * This list only grows through addItems and is only emptied by clearItems.
     */
    private final List<ListShort> items = new ArrayList<>();

    @Inject
    public PublicListAdapter() { }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; RecyclerView attaches the tile itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.public_list_item, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        ListShort list = items.get(position);
        holder.listNameText.setText(list.name);

        // A recycled tile must not keep the previous list's image when this one has none.
        if (StringUtils.isBlank(list.backdropPath)) {
            // Clearing cancels any load still pending for this view, so an image from the previous
            // list cannot arrive after the view is set to null.
            Glide.clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        } else {
            // The URL is the small backdrop size prefix joined to the list's backdropPath, and
            // centerCrop fills the tile without distorting the image.
            Glide.with(holder.imageView.getContext())
                    .load(TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_SMALL + list.backdropPath)
                    .centerCrop()
                    .into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ListShort getItem(int position) {
        return items.get(position);
    }

    public void addItems(List<ListShort> lists) {
        // With 20 items and a new page of 20, startPosition is 20 and positions 20 to 39 are
        // reported as inserted.
        int startPosition = items.size();
        items.addAll(lists);
        notifyItemRangeInserted(startPosition, lists.size());
    }

    public void clearItems() {
        items.clear();
        // Every position is removed, so one full change notice is used instead of a range.
        notifyDataSetChanged();
    }

    class ListViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.image)
        AppCompatImageView imageView;
        @BindView(R.id.list_name_text)
        AppCompatTextView listNameText;

        ListViewHolder(View itemView) {
            // Passing this adapter lets taps reach the listener set on it.
            super(itemView, PublicListAdapter.this);
            ButterKnife.bind(this, itemView);
        }
    }
}
