package com.ixridor.movievilla.component.helper;

/**
 * Only holders implementing this receive selection callbacks from SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Callback when an item is been moved/dragged
     * <p>
     * implementation may want to change the background color of the view
     */
    void onItemSelected();

    /**
     * Callback when an item has been dragged and is now inactive
     * <p>
     * implementation may want to reset the background color of the view
     */
    void onItemClear();
}
