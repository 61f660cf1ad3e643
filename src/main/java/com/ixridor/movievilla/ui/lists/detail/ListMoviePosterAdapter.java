/*
 * RecyclerView adapter for a list's movie posters, with multi-selection, click handling and drag
 * reordering. Movies are held in a list, and selection is held separately as flags keyed by
 * adapter position. Each toggle or bulk selection change refreshes the affected rows.
 * toggleSelection, invertSelection and clearSelection tell an optional SelectionCallback when
 * selection mode starts or ends. Each holder sends clicks either to selection toggling, to the
 * adapter's listener or to the detail screen. A long press starts selection when it is enabled.
 * onItemMove reorders the list for a touch helper.
 */
package com.ixridor.movievilla.ui.lists.detail;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.ItemTouchHelperAdapter;
import com.ixridor.movievilla.component.helper.ItemTouchHelperViewHolder;
import com.ixridor.movievilla.component.widget.movie.SelectablePosterMovieView;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent
public class ListMoviePosterAdapter extends RecyclerAdapter<ListMoviePosterAdapter.PosterViewHolder> implements ItemTouchHelperAdapter {

    private List<Movie> movies = new ArrayList<>();
    /**
     * Deselecting deletes the key, so an entry exists only for a selected position and size()
     * equals the selected count.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    private SelectionCallback selectionCallback;
    /**
     * Gates only the long press; once anything is selected, plain clicks still toggle regardless
     * of this flag.
     */
    private boolean isSelectionEnabled = true;

    @Inject
    public ListMoviePosterAdapter() { }

    @NonNull
    @Override
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_selectable_poster_item, parent, false);
        return new PosterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        holder.movieView.setMovie(movies.get(position));
        holder.movieView.setSelected(selectedItems.get(position, false));
        // The rank shown is 1-based, so position 0 shows "1".
        holder.movieView.setCustomExtraText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


    public void setMovies(List<Movie> movies) {
        this.movies.clear();
        this.movies.addAll(movies);
        notifyDataSetChanged();
    }

    public void addMovies(List<Movie> movies) {
        // The start index is taken before appending: with 5 movies and 3 added, positions 5 to 7
        // are announced as inserted.
        int startPosition = this.movies.size();
        this.movies.addAll(movies);
        notifyItemRangeInserted(startPosition, movies.size());
    }

    public void clear() {
        movies.clear();
        notifyDataSetChanged();
    }

    public Movie getMovie(int position) {
        return movies.get(position);
    }

    public void setSelectionCallback(SelectionCallback callback) {
        this.selectionCallback = callback;
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);

        // The callback is chosen from the count after the toggle. Exactly 1 calls
        // onSelectionStart, which also happens when going from two selected down to one. Exactly 0
        // calls onSelectionCancel, and any other count calls nothing.
        if (selectionCallback != null) {
            if (getSelectedItemCount() == 1) {
                selectionCallback.onSelectionStart();
            } else if (getSelectedItemCount() == 0) {
                selectionCallback.onSelectionCancel();
            }
        }
    }

    public void selectAll() {
        boolean isAllSelected = true;

        // Only missing positions are added, and the adapter refreshes only if at least one was
        // added; no selection callback is called here.
        for (int i = 0; i < movies.size(); i++) {
            if (!selectedItems.get(i, false)) {
                selectedItems.put(i, true);
                isAllSelected = false;
            }
        }

        if (!isAllSelected)
            notifyDataSetChanged();
    }

    public void invertSelection() {
        // Flips each position: with three movies and only position 0 selected, positions 1 and 2
        // end up selected. Only a drop to zero is reported.
        for (int i = 0; i < movies.size(); i++) {
            if (selectedItems.get(i, false)) {
                selectedItems.delete(i);
            } else {
                selectedItems.put(i, true);
            }
        }
        notifyDataSetChanged();

        if (selectionCallback != null) {
            if (getSelectedItemCount() == 0) {
                selectionCallback.onSelectionCancel();
            }
        }
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();

        if (selectionCallback != null) {
            selectionCallback.onSelectionCancel();
        }
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Ids come back in ascending position order, because SparseBooleanArray keeps its keys sorted.
     */
    public List<Long> getSelectedItems() {
        List<Long> items = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            int position = selectedItems.keyAt(i);
            if (selectedItems.get(position, false))
                items.add(movies.get(position).id);
        }

        return items;
    }

    public void setSelectionEnabled(boolean isSelectionEnabled) {
        this.isSelectionEnabled = isSelectionEnabled;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A position out of range on either side returns false and leaves the list unchanged.
        if (fromPosition < 0 || fromPosition >= getItemCount() || toPosition < 0
                || toPosition >= getItemCount()) {
            return false;
        }

        // The movie is removed and then inserted, so moving 0 to 2 in [A, B, C] gives [B, C] and
        // then [B, C, A].
        Movie movie = movies.remove(fromPosition);
        movies.add(toPosition, movie);

        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // No-op
    }

    class PosterViewHolder extends ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.movie_view)
        SelectablePosterMovieView movieView;

        PosterViewHolder(View itemView) {
            super(itemView, ListMoviePosterAdapter.this);
            ButterKnife.bind(this, itemView);

            // The inflated root is itself the poster view, so it is cast and assigned over the
            // field bound just above.
            movieView = (SelectablePosterMovieView) itemView;
            movieView.setExtraTextType(4);

            // While any item is selected, a click toggles this one. Otherwise it goes to the
            // adapter's listener if one is set, else opens the detail screen for this movie. The
            // NO_POSITION checks skip holders that have no adapter position.
            itemView.setOnClickListener(v -> {
                if (getSelectedItemCount() > 0) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        toggleSelection(position);
                } else {
                    if (ListMoviePosterAdapter.this.listener != null) {
                        raiseItemClick();
                    } else {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            itemView.getContext().startActivity(DetailActivity.getStartIntent(itemView.getContext(), getMovie(position)));
                        }
                    }
                }
            });

            // Returning true consumes the long press; it returns false when selection is disabled
            // or the holder has no position.
            itemView.setOnLongClickListener(v -> {
                if (!isSelectionEnabled)
                    return false;

                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggleSelection(position);
                    return true;
                }

                return false;
            });
        }

        /**
         * The drag highlight is set while the touch helper holds this item and cleared again in
         * onItemClear.
         */
        @Override
        public void onItemSelected() {
            movieView.setDragSelected(true);
        }

        @Override
        public void onItemClear() {
            movieView.setDragSelected(false);
        }
    }

    /**
     * Reports when selection mode begins or ends, as decided in toggleSelection, invertSelection
     * and clearSelection.
     */
    public interface SelectionCallback {
        void onSelectionStart();

        void onSelectionCancel();
    }
}
