package com.fenvitix.foundation;

public class EmptyUtils {
    /** A null or empty string is empty. */
    public static boolean isNonEmpty(String value) {
        // Whitespace-only strings count as non-empty, because nothing is trimmed.
        return value != null && !value.isEmpty();
    }
}
