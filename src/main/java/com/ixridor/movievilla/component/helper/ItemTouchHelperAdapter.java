/*
 * Implemented by an adapter so SimpleItemTouchHelperCallback can forward drag moves and swipe
 * dismissals by adapter position.
 */
package com.ixridor.movievilla.component.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int adapterPosition);
}
