/*
 * Adapter for the user's lists that keeps its own copy of the items. setItems replaces the copy
 * and redraws every row. onBindViewHolder fills in the name and a plural movie count. Each
 * ListViewHolder passes this adapter to the base holder so taps reach its listener, and getItem
 * lets that listener turn a position back into a ListShort.
 */
package com.ixridor.movievilla.ui.lists.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows for the user's lists: the list name and how many movies it holds. Taps go to the listener
 * set with setOnItemClickListener.
 */
public class ListAdapter extends RecyclerAdapter<ListAdapter.ListViewHolder> {

    /**
     * Only setItems changes this list, so positions passed to getItem match the rows last bound.
     */
    private final List<ListShort> items = new ArrayList<>();

    @Inject
    public ListAdapter() { }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        ListShort list = items.get(position);
        // A null movieIds counts as 0. count is passed twice: once to choose the plural form and
        // once as the format argument, so 3 picks the form for 3 and fills in 3.
        int count = list.movieIds == null ? 0 : list.movieIds.size();
        holder.listNameText.setText(list.name);
        holder.countText.setText(holder.countText.getResources()
                .getQuantityString(R.plurals.list_movie_count, count, count));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ListShort getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return items.get(position);
    }

    /**
     * Copies the given lists, so later changes to the caller's list are not shown.
     */
    public void setItems(@NonNull List<ListShort> lists) {
        items.clear();
        items.addAll(lists);
        // The old and new lists are not compared, so every row is redrawn.
        notifyDataSetChanged();
    }

    class ListViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.list_name_text)
        AppCompatTextView listNameText;
        @BindView(R.id.count_text)
        AppCompatTextView countText;

        ListViewHolder(View itemView) {
            // The holder reads the adapter's listener at tap time, so a listener set after the
            // holders exist still applies.
            super(itemView, ListAdapter.this);
            ButterKnife.bind(this, itemView);
        }
    }
}
