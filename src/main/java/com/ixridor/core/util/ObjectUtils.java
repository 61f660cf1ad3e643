/*
 * Converts a primitive long array to a boxed Long array.
 */
package com.ixridor.core.util;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Boxes every element, keeping the order.
     */
    public static Long[] transformLongArray(long[] values) {
        // An empty input gives an empty array.
        Long[] result = new Long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
