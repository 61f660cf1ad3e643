package com.ixridor.core.component;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled close to its end. The page last loaded is
 * set with {@link #setCurrentPage(int)}, and {@link #onLoadMore} is called with the page after
 * it, once per growth of the list: after a request, no further one is made until more items
 * have arrived.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible item when the next page is requested.
     */
    private static final int VISIBLE_THRESHOLD_ROWS = 5;

    private static final int STARTING_PAGE_INDEX = 0;

    private GridLayoutManager layoutManager;
    private int visibleThreshold;
    /**
     * The page last loaded.
     */
    private int currentPage = STARTING_PAGE_INDEX;
    /**
     * The item count when the last request was made or the last page arrived.
     */
    private int previousTotalItemCount = 0;
    /**
     * True while waiting for the items of a requested page.
     */
    private boolean loading = true;
    private boolean enabled = true;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = VISIBLE_THRESHOLD_ROWS * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (!enabled) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // The list shrank, so it was replaced: start counting from the new size.
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // The requested items have arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            loading = true;
            onLoadMore(currentPage + 1, totalItemCount, view);
        }
    }

    /**
     * Forgets the pages loaded so far, for a list that starts over.
     */
    public void resetState() {
        currentPage = STARTING_PAGE_INDEX;
        previousTotalItemCount = 0;
        loading = true;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * A disabled listener asks for nothing, e.g. once the last page has been loaded.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Loads {@code page}; {@code totalItemsCount} is the number of items in the list now.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
