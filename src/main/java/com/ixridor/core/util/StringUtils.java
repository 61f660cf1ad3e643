package com.ixridor.core.util;

/**
 * Null-tolerant string checks.
 */
public final class StringUtils {

    public static final String NEW_LINE = "\n";

    private StringUtils() {
    }

    /**
     * True for null, "" and text made of whitespace only.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for null and "" only; whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String nullStrToEmpty(String text) {
        return text == null ? "" : text;
    }
}
