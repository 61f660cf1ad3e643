/*
 * Contract for turning an extra bottom padding on or off.
 */
package com.ixridor.movievilla.component.helper;

public interface DynamicBottomPadding {

    void setHasBottomPadding(boolean hasBottomPadding);
}
