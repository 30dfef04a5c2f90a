/*
 * Static helper that creates a single-element ArrayList sized for one entry; it is an ordinary
 * ArrayList, so it can still grow.
 */
package app.chip;

import java.util.ArrayList;

/**
 * List helpers for the KPI attribute lists.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** A new mutable list holding just the given element. */
    public static <T> ArrayList<T> listOf(T element) {
        ArrayList<T> list = new ArrayList<>(1);
        list.add(element);
        return list;
    }
}
