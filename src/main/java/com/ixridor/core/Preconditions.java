/*
 * Guard checks that return quietly when they pass and throw NullPointerException or
 * IllegalArgumentException when they fail. The message variants convert their message with
 * String.valueOf, and the template variant calls format only on failure, so a passing check builds
 * no text.
 */
package com.ixridor.core;

/**
 * Static checks for arguments and state. A failed check throws {@link NullPointerException} or
 * {@link IllegalArgumentException}.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the reference so the check can sit inside an assignment.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Each {@code %s} in the template takes the next argument, e.g. "Argument {%s} is missing" with
     * "movie_id" gives "Argument {movie_id} is missing". Arguments left over are appended in
     * square brackets.
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate,
                                     Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    private static String format(String template, Object... args) {
        // A null template becomes the text "null" instead of failing.
        template = String.valueOf(template);
        // A null varargs array is shown as one argument instead of failing.
        if (args == null) {
            args = new Object[]{"(Object[])null"};
        }
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Fills placeholders left to right, e.g. "a %s b %s" with x, y gives "a x b y"; stops
            // when either the arguments or the placeholders run out.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Copies the tail of the template, keeping any %s left unfilled.
        builder.append(template, templateStart, template.length());

        // Leftover arguments are listed, e.g. "x=%s" with 1, 2 gives "x=1 [2]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
