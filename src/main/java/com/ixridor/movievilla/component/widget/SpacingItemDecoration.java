/*
 * Item decoration that gives every RecyclerView cell half the spacing on each side, so that two
 * neighbours together leave a full gap, and gives the outer edges either the full spacing or none.
 * Orientation and span count are read from the layout manager on the first offset request and then
 * cached. For each cell it finds the adapter position, span size and span index, and four edge
 * tests decide which sides get the edge value.
 */
package com.ixridor.movievilla.component.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixridor.core.util.ViewUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Vertical orientation. Demonstrated by {@link android.widget.LinearLayout LinearLayout}.
     */
    private static final int VERTICAL = OrientationHelper.VERTICAL;

    private int spacing;
    private int halfSpacing;

    // RecyclerView's layout & list attributes.
    private int orientation = -1;
    /**
     * -1 marks these values as not yet read; once set they are kept for the life of the
     * decoration, so a later change of layout manager, orientation or span count goes unseen.
     */
    private int spanCount = -1;

    public SpacingItemDecoration() {
        this(ViewUtils.dpToPx(4));
    }

    public SpacingItemDecoration(int spacing) {
        this(spacing, false);
    }

    public SpacingItemDecoration(int spacing, boolean includeEdge) {
        // Without includeEdge the outer edges get 0, while halfSpacing still comes from the
        // argument. Example: 9 with includeEdge gives edges of 9 and sides of 4, so inner gaps are
        // 8 because of integer division.
        this.spacing = includeEdge ? spacing : 0;
        this.halfSpacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);

        if (orientation == -1) {
            orientation = getOrientation(recyclerView);
        }
        if (spanCount == -1) {
            spanCount = getTotalSpan(recyclerView);
        }

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Content length along the scrolling orientation.
        final int itemCount = layoutManager == null ? 0 : layoutManager.getItemCount();
        // Cell's index along the scrolling orientation.
        final int childIndex = recyclerView.getChildAdapterPosition(view);
        // Cell's span cost - column width/row height.
        final int spanSize = getItemSpanSize(recyclerView, childIndex);
        // Cell's span index along the non-scrolling orientation.
        final int spanIndex = getItemSpanIndex(recyclerView, childIndex);

        // An unknown layout manager leaves spanCount at -1, so the cell keeps the zero offsets set
        // by super.
        if (spanCount < 1) {
            return;
        }

        setSpacings(outRect, recyclerView, itemCount, childIndex, spanSize, spanIndex);
    }

    private void setSpacings(Rect outRect, RecyclerView recyclerView, int itemCount,
                             int childIndex, int spanSize, int spanIndex) {
        // Every side starts at the inner half value; the edge tests below then overwrite only the
        // sides that touch the list's outer border.
        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;

        if (isTopEdge(recyclerView, itemCount, childIndex, spanSize, spanIndex)) {
            outRect.top = spacing;
        }
        if (isLeftEdge(recyclerView, itemCount, childIndex, spanSize, spanIndex)) {
            outRect.left = spacing;
        }
        if (isRightEdge(recyclerView, itemCount, childIndex, spanSize, spanIndex)) {
            outRect.right = spacing;
        }
        if (isBottomEdge(recyclerView, itemCount, childIndex, spanSize, spanIndex)) {
            outRect.bottom = spacing;
        }
    }

    protected int getTotalSpan(RecyclerView parent) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first, or every
        // grid would report a single span.
        if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getSpanCount();
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) mgr).getSpanCount();
        } else if (mgr instanceof LinearLayoutManager) {
            return 1;
        }

        return -1;
    }

    protected int getItemSpanSize(RecyclerView parent, int childIndex) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();

        if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getSpanSizeLookup().getSpanSize(childIndex);
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (mgr instanceof LinearLayoutManager) {
            return 1;
        }

        return -1;
    }

    protected int getItemSpanIndex(RecyclerView parent, int childIndex) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();

        if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getSpanSizeLookup()
                    .getSpanIndex(childIndex, spanCount);
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            // Staggered cells are treated as filling spans in order, one span each, so the index
            // is the position modulo the span count.
            return childIndex % spanCount;
        } else if (mgr instanceof LinearLayoutManager) {
            return 0;
        }

        return -1;
    }

    protected int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        if (mgr instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mgr).getOrientation();
        } else if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getOrientation();
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) mgr).getOrientation();
        }
        // Any other manager is treated as vertical; its spanCount is -1, so offsets are skipped
        // anyway.
        return VERTICAL;
    }

    private boolean isLeftEdge(RecyclerView parent, int itemCount, int childIndex, int spanSize,
                               int spanIndex) {
        // In a vertical list the left edge is span index 0; in a horizontal one it is the first
        // line of cells, found from the position.
        return orientation == VERTICAL ? spanIndex == 0
                : childIndex == 0 || isFirstItemEdgeValid(childIndex < spanCount, parent,
                childIndex);
    }

    private boolean isRightEdge(RecyclerView parent, int itemCount, int childIndex, int spanSize,
                                int spanIndex) {
        // Vertically, a cell is at the right edge when its spans end at the last span. Example: 3
        // spans, span index 1 and span size 2 give 1 + 2 = 3.
        return orientation == VERTICAL ? spanIndex + spanSize == spanCount
                : isLastItemEdgeValid(childIndex >= itemCount - spanCount,
                parent, itemCount, childIndex, spanIndex);
    }

    private boolean isTopEdge(RecyclerView parent, int itemCount, int childIndex, int spanSize,
                              int spanIndex) {
        return orientation == VERTICAL ? childIndex == 0 || isFirstItemEdgeValid(childIndex
                < spanCount, parent, childIndex) : spanIndex == 0;
    }

    private boolean isBottomEdge(RecyclerView parent, int itemCount, int childIndex, int spanSize,
                                 int spanIndex) {
        return orientation == VERTICAL ? isLastItemEdgeValid(childIndex >=
                        itemCount - spanCount, parent, itemCount, childIndex, spanIndex)
                : spanIndex + spanSize == spanCount;
    }

    /**
     * A position below spanCount is only a candidate, because cells 0 through childIndex must also
     * fit in one line. Example: with 3 spans and sizes 2 and 2, cell 1 totals 4 > 3, so it wraps
     * and is not in the first line.
     */
    private boolean isFirstItemEdgeValid(boolean isInFirstRow, RecyclerView parent, int childIndex) {
        int totalSpanArea = 0;
        if (isInFirstRow) {
            // The first row may not be full, then accumulate the cell spans.
            for (int i = childIndex; i >= 0; i--) {
                totalSpanArea += getItemSpanSize(parent, i);
            }
        }
        return isInFirstRow && totalSpanArea <= spanCount;
    }

    private boolean isLastItemEdgeValid(boolean isInLastRow, RecyclerView parent, int itemCount, int childIndex, int spanIndex) {
        int totalSpanRemaining = 0;
        if (isInLastRow) {
            // The last row may not be full, then accumulate the cell spans.
            for (int i = childIndex; i < itemCount; i++) {
                totalSpanRemaining += getItemSpanSize(parent, i);
            }
        }
        // The cells from childIndex to the end must fit in the spans left from this cell's index.
        // Example: 7 one-span cells in 3 spans; cell 6 (index 0) has 1 <= 3 and is in the last
        // line, while cell 4 (index 1) has 3 > 2 and is not.
        return isInLastRow && totalSpanRemaining <= spanCount - spanIndex;
    }
}
