/*
 * Order and keys are fixed at construction and only visibility can change later, so a list can be
 * toggled in place and then sorted for display.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A living-cost category of the graph as the member arranged it: its display order (1..n, as
 * text) and whether the graph shows it.
 */
public class GraphItem {
    private final String displayOrder;
    private final String categoryKey;
    private final String categoryName;
    private boolean visible;

    public GraphItem(String displayOrder, String categoryKey, String categoryName, boolean visible) {
        this.displayOrder = displayOrder;
        this.categoryKey = categoryKey;
        this.categoryName = categoryName;
        this.visible = visible;
    }

    /** Sorts the items by their display order, as numbers. */
    public static void sort(List<GraphItem> items) {
        // Sorts in place and keeps equal values in their existing order. Parsing as numbers puts
        // "9" before "10", which comparing the text would not. A null or non-numeric order makes
        // Integer.parseInt throw NumberFormatException, and the sort fails.
        Collections.sort(items, new Comparator<GraphItem>() {
            @Override
            public int compare(GraphItem a, GraphItem b) {
                return Integer.compare(Integer.parseInt(a.displayOrder), Integer.parseInt(b.displayOrder));
            }
        });
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
