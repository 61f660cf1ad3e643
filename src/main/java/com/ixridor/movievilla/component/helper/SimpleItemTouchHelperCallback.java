/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter. Each drag step goes
 * through onMove to onItemMove, and each swipe goes through onSwiped to onItemDismiss. View
 * holders that implement ItemTouchHelperViewHolder are told when they are picked up and when they
 * are released. Separately, onSelectedChanged records where a gesture starts and clearView where
 * it ends, and the optional ItemMoveListener gets one call per finished gesture that changed
 * position. Swiped rows fade as they slide.
 */
package com.ixridor.movievilla.component.helper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An implementation of {@link ItemTouchHelper.Callback} that enables basic drag &amp; swipe to
 * reorder and dismiss {@link RecyclerView} list items.
 *
 * @see androidx.recyclerview.widget.ItemTouchHelper.Callback
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mAdapter;

    private final boolean mIsDragEnabled;
    private final boolean mIsSwipeEnabled;

    /**
     * -1 means no gesture is in progress; clearView resets both to -1 at the end of every gesture.
     */
    private int fromPosition = -1, toPosition = -1;

    private ItemMoveListener itemMoveListener;

    public SimpleItemTouchHelperCallback(
            ItemTouchHelperAdapter adapter, boolean isDragEnabled, boolean isSwipeEnabled) {
        mAdapter = adapter;
        mIsDragEnabled = isDragEnabled;
        mIsSwipeEnabled = isSwipeEnabled;
    }

    // Defines whether the list item can be moved via "drag and drop"
    @Override
    public boolean isLongPressDragEnabled() {
        return mIsDragEnabled;
    }

    // Defines whether the list item can be "swiped"
    @Override
    public boolean isItemViewSwipeEnabled() {
        return mIsSwipeEnabled;
    }

    @Override
    public int getMovementFlags(
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Grids allow dragging in four directions and no swiping at all, so there
        // isItemViewSwipeEnabled has no effect. Other layouts allow vertical dragging and swiping
        // toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP
                    | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT
                    | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }

    }

    // Defines whether two list items must be swapped when they are "dragged" to Top or Bottom or Left or Right.
    @Override
    public boolean onMove(
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView.ViewHolder source,
            @NonNull RecyclerView.ViewHolder target) {
        // Rows of different view types are never swapped, and the adapter is not consulted in that
        // case.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    // Dismisses the swiped item.
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(
            @NonNull Canvas c,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView.ViewHolder viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance. On a 1000 px wide row, a dX of -250 gives
            // 1 - 250/1000 = 0.75, and a full-width swipe reaches 0.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drag and idle states keep ItemTouchHelper's default drawing.
            super.onChildDraw(
                    c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // In the idle state ItemTouchHelper passes no selected holder, so the start position is
        // captured only when a drag or swipe begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
            fromPosition = viewHolder.getAdapterPosition();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha that onChildDraw lowered during a swipe, so a reused row view does
        // not stay translucent.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }

        // If the adapter has already removed the row, getAdapterPosition returns -1 and the
        // listener is skipped. A drag from position 2 to position 5 fires onItemMove(2, 5) exactly
        // once.
        toPosition = viewHolder.getAdapterPosition();
        if (fromPosition > -1 && toPosition > -1 && fromPosition != toPosition) {
            if (itemMoveListener != null) {
                itemMoveListener.onItemMove(fromPosition, toPosition);
            }
        }

        // Cleared so the next gesture cannot reuse stale positions.
        fromPosition = -1;
        toPosition = -1;
    }

    public void setItemMoveListener(ItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    /**
     * Receives one call per finished gesture, whereas the adapter's onItemMove runs at each
     * intermediate step.
     */
    public interface ItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}
